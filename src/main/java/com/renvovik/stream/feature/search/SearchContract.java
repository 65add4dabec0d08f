/*
 * Pairs the search screen's view and presenter interfaces. The presenter takes a query or a
 * request for more results. The view receives loading flags, a first list of tracks, appended
 * tracks or an error.
 */
package com.renvovik.stream.feature.search;

import com.renvovik.stream.feature.tracklists.Track;

import java.util.ArrayList;

public class SearchContract {

    public interface View {
        void setLoading(boolean loading);

        void setTracks(ArrayList<Track> tracks);

        void addMoreTracks(ArrayList<Track> tracks);

        void setLoadingMore(boolean loading);


        void onSearchError();
    }

    public interface Presenter {
        void search(String query);

        void loadMore();

    }
}
