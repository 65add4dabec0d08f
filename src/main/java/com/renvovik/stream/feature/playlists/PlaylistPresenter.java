/*
 * Drives the playlist screen. browseTrendingPlaylist loads the first page of a trending playlist
 * from PlaylistAPI, and loadMore appends the pages after it. The view hears about loading state,
 * results and failures through PlaylistContract.View. The current playlist id and the next page
 * number are shared between the two calls, so browseTrendingPlaylist has to run before loadMore.
 * destroy releases the subscription container.
 */
package com.renvovik.stream.feature.playlists;

import com.renvovik.stream.feature.search.TrackModel;
import com.renvovik.stream.feature.tracklists.Track;
import com.renvovik.stream.feature.trending.TrendingPlaylistModel;
import com.renvovik.stream.util.Utils;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

public class PlaylistPresenter implements PlaylistContract.Presenter {
    /**
     * Page numbers start at 1, and every newly browsed playlist is first requested with this
     * value.
     */
    public static final int DEFAULT_PAGE = 1;
    private PlaylistContract.View view;
    private PlaylistDataSource playlistDataSource;
    private PlaylistAPI playlistAPI;
    private CompositeSubscription compositeSubscription;
    /**
     * Number of the next page to request. It only advances on a successful response, so after a
     * failed page the next loadMore asks for the same page again.
     */
    private int trendingPlaylistPage = DEFAULT_PAGE;
    private String trendingPlaylistId;


    @Inject
    public PlaylistPresenter(PlaylistContract.View view, PlaylistAPI playlistAPI, PlaylistDataSource playListDataSource) {
        this.view = view;
        this.playlistAPI = playlistAPI;
        this.playlistDataSource = playListDataSource;
        this.compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void browseTrendingPlaylist(final TrendingPlaylistModel trendingPlaylistModel) {
        view.setLoading(true);
        // Resetting before the request makes a new playlist start at page 1, even if earlier
        // loadMore calls had moved the counter further.
        trendingPlaylistPage = DEFAULT_PAGE;
        trendingPlaylistId = trendingPlaylistModel.id;

        playlistAPI.getPlaylist(trendingPlaylistId, trendingPlaylistPage)
                .enqueue(new Callback<ArrayList<TrackModel>>() {
                    @Override
                    public void onResponse(Call<ArrayList<TrackModel>> call, Response<ArrayList<TrackModel>> response) {
                        view.setLoading(false);
                        // An unsuccessful HTTP status hides the spinner but shows neither tracks
                        // nor an error, and the page stays at 1. On success the page moves from 1
                        // to 2, so the next loadMore requests page 2 and then 3.
                        if (response.isSuccessful()) {
                            trendingPlaylistPage++;
                            view.browseChart(trendingPlaylistModel.title, Utils.getTracksFromTrackModels(response.body()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<TrackModel>> call, Throwable t) {
                        view.setLoading(false);
                        view.onError();
                    }
                });
    }

    @Override
    public void deleteTrackFromPlaylist(String playlist, Track deletedTrack) {
    }

    @Override
    public void loadMore() {
        view.setLoadingMore(true);
        // A page counts only for the playlist still browsed when it arrives.
        final String playlistId = trendingPlaylistId;

        playlistAPI.getPlaylist(trendingPlaylistId, trendingPlaylistPage).enqueue(new Callback<ArrayList<TrackModel>>() {
            @Override
            public void onResponse(Call<ArrayList<TrackModel>> call, Response<ArrayList<TrackModel>> response) {
                view.setLoadingMore(false);

                // If another playlist was browsed in the meantime, trendingPlaylistId no longer
                // equals the captured id. The late page is then dropped and the counter, already
                // reset for the new playlist, is left alone.
                if (response.isSuccessful() && playlistId.equals(trendingPlaylistId)) {
                    trendingPlaylistPage++;

                    view.addMoreTracks(Utils.getTracksFromTrackModels(response.body()));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<TrackModel>> call, Throwable t) {
                // A failed page only hides the footer spinner. No error reaches the view, and the
                // page number stays put.
                view.setLoadingMore(false);
            }
        });

    }

    @Override
    public void browseUserPlaylist(PlayList userPlaylistSelected) {

    }

    /**
     * Opens the data source, reads every user playlist, then closes it again, so the source is
     * held open only for this one read.
     */
    private ArrayList<PlayList> getUserPlaylists() {
        playlistDataSource.open();
        ArrayList<PlayList> userPlaylists = playlistDataSource.readAllUserPlaylists();
        playlistDataSource.close();
        return userPlaylists;
    }

    @Override
    public void destroy() {
        // Unsubscribes everything held in the container. Any subscription added after this is
        // unsubscribed at once.
        compositeSubscription.unsubscribe();
    }

}
