/*
 * Groups the two interfaces of the playlist screen. The Presenter takes requests from the view,
 * such as loading more tracks or deleting one. The View receives loading states, track pages, a
 * full chart and errors back.
 */
package com.renvovik.stream.feature.playlists;

import com.renvovik.stream.feature.tracklists.Track;
import com.renvovik.stream.feature.trending.TrendingPlaylistModel;

import java.util.ArrayList;

public class PlaylistContract {

    public interface Presenter {
        void loadMore();

        void destroy();

        void browseTrendingPlaylist(TrendingPlaylistModel playlist);

        void browseUserPlaylist(PlayList playList);

        void deleteTrackFromPlaylist(String playlistName, Track track);

    }

    public interface View {
        void setLoading(boolean isLoading);

        void addMoreTracks(ArrayList<Track> alTracks);

        void setLoadingMore(boolean isLoadingMore);

        void browseChart(String title, ArrayList<Track> alTracks);

        void onError();
    }
}
