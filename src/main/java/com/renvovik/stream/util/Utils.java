package com.renvovik.stream.util;

import com.renvovik.stream.feature.fanburst.FanBurstApiUtils;
import com.renvovik.stream.feature.search.TrackModel;
import com.renvovik.stream.feature.tracklists.Track;

import java.util.ArrayList;

/**
 * Turns the API's track models into the app's own tracks.
 */
public class Utils {

    /**
     * The API gives the duration in seconds; a Track holds milliseconds. The stream url gets the
     * client id, and the artwork is the track's image url.
     */
    public static Track getTrackFromTrackModel(TrackModel trackModel) {
        return new Track(trackModel.title, FanBurstApiUtils.appendClientId(trackModel.streamUrl),
                trackModel.duration * 1000L, trackModel.downloadable, null, trackModel.imageUrl,
                trackModel.id, trackModel.user.id);
    }

    public static ArrayList<Track> getTracksFromTrackModels(ArrayList<TrackModel> trackModels) {
        ArrayList<Track> tracks = new ArrayList<>();
        for (TrackModel trackModel : trackModels) {
            tracks.add(getTrackFromTrackModel(trackModel));
        }
        return tracks;
    }
}
