/*
 * Pairs the trending screen's view and presenter interfaces. The presenter takes user actions such
 * as browsing, paging and deleting, and answers by calling view methods that show the home grids,
 * the tracks of a chart or playlist, loading states and a retry button. The fragment implements
 * View, and TrendingModule binds TrendingPresenter as the Presenter.
 */
package com.renvovik.stream.feature.trending;

import com.renvovik.stream.feature.playlists.PlayList;
import com.renvovik.stream.feature.tracklists.Track;

import java.util.ArrayList;

public class TrendingContract {


    public interface View {
        void browsePlayLists(ArrayList<TrendingPlaylistModel> trendingPlaylistModels, ArrayList<PlayList> userPlayLists);

        void addMoreTracks(ArrayList<Track> moreTracks);

        void setLoadingMore(boolean loadingMore);

        void setTrendingImages(ArrayList<String> trendingImages);

        void showRetry();

        void browseChart(String trendingTitle, ArrayList<Track> trendingTracks);

        void browsePlaylist(PlayList playlist);

        void setLoading(boolean loading);
    }

    public interface Presenter {
        void browsePlayLists();

        void updateUserPlaylist(String playlistName);

        void browseUserPlaylist(PlayList playlist);

        void loadMore();

        void onTrendingTracksClick();

        void browseTrendingPlaylist(TrendingPlaylistModel model);

        void loadHome();

        void deleteTrackFromPlaylist(String name, Track track);

        void destroy();
    }
}
