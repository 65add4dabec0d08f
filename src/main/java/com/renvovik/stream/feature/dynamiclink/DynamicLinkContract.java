/*
 * The presenter loads a track by id and cleans up; the view plays the result or reports failure.
 */
package com.renvovik.stream.feature.dynamiclink;

import com.renvovik.stream.feature.tracklists.Track;

public class DynamicLinkContract {

    public interface View {

        void playTrack(Track track);

        void onError();
    }

    public interface Presenter {

        void loadTrack(String trackId);

        void destroy();

    }

}
