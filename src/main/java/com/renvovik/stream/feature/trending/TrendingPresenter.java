/*
 * Drives the trending screen. `loadHome` fetches trending track artwork and trending playlists in
 * parallel, then shows both with the locally stored user playlists. `browseTrendingPlaylist` opens
 * one trending playlist at its first page, and `loadMore` appends later pages. The browsed
 * playlist's id and next page are shared state: `browseTrendingPlaylist` sets them, each
 * successful page advances the page, and `browsePlayLists` clears the id. Rx requests go into one
 * `CompositeSubscription` that `destroy` ends, while the Retrofit callback requests are not
 * tracked there.
 */
package com.renvovik.stream.feature.trending;

import android.util.Pair;

import com.renvovik.stream.feature.playlists.PlayList;
import com.renvovik.stream.feature.playlists.PlaylistAPI;
import com.renvovik.stream.feature.playlists.PlaylistDataSource;
import com.renvovik.stream.feature.search.TrackModel;
import com.renvovik.stream.feature.tracklists.Track;
import com.renvovik.stream.util.Utils;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TrendingPresenter implements TrendingContract.Presenter{

    private PlaylistDataSource playlistDataSource;
    private PlaylistAPI playlistAPI;
    private TrendingTrackAPI trendingTrackAPI;
    /**
     * Cached from the last successful `loadHome`, so `browsePlayLists` can redraw the grids
     * without a network call. It is null until then.
     */
    private ArrayList<TrendingPlaylistModel> trendingPlaylists;
    private TrendingContract.View view;
    private TrendingAPI trendingAPI;
    /**
     * Id of the trending playlist being paged, and null while the grids are shown. `loadMore`
     * reads it to choose which playlist to fetch.
     */
    private String trendingPlaylistId;
    public static final int DEFAULT_PAGE = 1;
    /**
     * Next page to request. It is reset to `DEFAULT_PAGE` when a playlist opens and incremented
     * after each successful page, so after opening and one successful `loadMore` it is 3.
     */
    private int trendingPlaylistPage = DEFAULT_PAGE;
    private CompositeSubscription compositeSubscription;
    public static final int CHART_LIMIT = 50;

    @Inject
    public TrendingPresenter(TrendingContract.View view, TrendingAPI trendingAPI, PlaylistAPI playlistAPI, TrendingTrackAPI trendingTrackAPI, PlaylistDataSource playlistDataSource) {
        this.view = view;
        this.trendingAPI = trendingAPI;
        this.playlistAPI = playlistAPI;
        this.playlistDataSource = playlistDataSource;
        this.trendingTrackAPI = trendingTrackAPI;
        // Created once per presenter. After `destroy` unsubscribes it, any subscription added
        // later is unsubscribed at once.
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void loadHome() {
        view.setLoading(true);
        // `zip` waits for both Singles and emits one pair. If either fails, the error handler runs
        // instead and neither result is shown. Work is subscribed on a new thread and the results
        // are handled on the main thread.
        compositeSubscription.add(Single.zip(getImageUrlsOfTrendingSingle(4), getTrendingPlaylistsSingle(),
                new Func2<ArrayList<String>, ArrayList<TrendingPlaylistModel>, Pair<ArrayList<String>, ArrayList<TrendingPlaylistModel>>>() {
                    @Override
                    public Pair<ArrayList<String>, ArrayList<TrendingPlaylistModel>>  call(ArrayList<String> trendingTrackUrls, ArrayList<TrendingPlaylistModel> trendingPlaylistModels) {
                        return new Pair<>(trendingTrackUrls, trendingPlaylistModels);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<ArrayList<String>, ArrayList<TrendingPlaylistModel>>>() {
                    @Override
                    public void call(Pair<ArrayList<String>, ArrayList<TrendingPlaylistModel>> pair) {
                        // Stored before the view is updated, so a later `browsePlayLists` reuses
                        // this list.
                        trendingPlaylists = pair.second;
                        // `getUserPlaylists` reads the database here on the main thread, once the
                        // network part is done.
                        view.browsePlayLists(trendingPlaylists, getUserPlaylists());
                        view.setTrendingImages(pair.first);
                        view.setLoading(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.setLoading(false);
                        view.showRetry();
                    }
                }));
    }

    /**
     * Asks the API for `numberOfImages` tracks and returns their image URLs in track order.
     */
    private Single<ArrayList<String>> getImageUrlsOfTrendingSingle(final int numberOfImages) {
        return trendingTrackAPI.getTrendingTracks(numberOfImages)
                .map(new Func1<ArrayList<TrackModel>, ArrayList<TrackModel>>() {
                         @Override
                         public ArrayList<TrackModel> call(ArrayList<TrackModel> trackModels) {
                             // Cuts the response to its first `numberOfImages` tracks, so with 4
                             // exactly four URLs follow. A shorter response makes `subList` throw,
                             // which errors this Single and, through `zip`, the whole home load.
                             return new ArrayList<TrackModel>(trackModels.subList(0, numberOfImages));
                         }
                     }
                )
                .map(new Func1<ArrayList<TrackModel>, ArrayList<String>>() {
                    @Override
                    public ArrayList<String> call(ArrayList<TrackModel> trackModels) {
                        ArrayList<String> strings = new ArrayList<>();
                        for (TrackModel trackModel : trackModels) {
                            strings.add(trackModel.imageUrl);
                        }
                        return strings;
                    }
                });
    }

    private Single<ArrayList<TrendingPlaylistModel>> getTrendingPlaylistsSingle() {
        return trendingAPI.getTrendingPlaylists();
    }

    @Override
    public void browsePlayLists() {
        // Back on the grids no playlist is browsed, so no page of the last one may follow into
        // the next list.
        trendingPlaylistId = null;
        view.browsePlayLists(trendingPlaylists, getUserPlaylists());
    }

    /**
     * Opens the data source, reads every user playlist and closes it again, so no connection stays
     * open between calls. It runs on the calling thread.
     */
    private ArrayList<PlayList> getUserPlaylists() {
        playlistDataSource.open();
        ArrayList<PlayList> playlists = playlistDataSource.readAllUserPlaylists();
        playlistDataSource.close();

        return playlists;
    }

    @Override
    public void browseUserPlaylist(PlayList playlist) {
        view.browsePlaylist(playlist);
    }

    @Override
    public void browseTrendingPlaylist(final TrendingPlaylistModel trendingPlaylistModel) {
        view.setLoading(true);
        // The page is reset and the id recorded before the request, so the first call asks for
        // page 1. `loadMore` and `browsePlayLists` then see which playlist is open.
        trendingPlaylistPage = DEFAULT_PAGE;
        trendingPlaylistId = trendingPlaylistModel.id;

        playlistAPI.
                getPlaylist(trendingPlaylistId, trendingPlaylistPage).enqueue(new Callback<ArrayList<TrackModel>>() {
            @Override
            public void onResponse(Call<ArrayList<TrackModel>> call, Response<ArrayList<TrackModel>> response) {
                view.setLoading(false);
                if (response.isSuccessful()) {
                    // Moves to page 2 so the next `loadMore` fetches what follows. On an
                    // unsuccessful HTTP status the page stays, and only the loading state changes.
                    trendingPlaylistPage++;
                    view.browseChart(trendingPlaylistModel.title, Utils.getTracksFromTrackModels(response.body()));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<TrackModel>> call, Throwable t) {
                view.setLoading(false);
                // The grids were hidden on the tap; they come back with a retry.
                browsePlayLists();
                view.showRetry();
            }
        });
    }

    @Override
    public void updateUserPlaylist(String name) {
        // Reads the named user playlist and shows it, keeping the data source open only around
        // this read and the view update.
        playlistDataSource.open();
        view.browsePlaylist(playlistDataSource.readPlayList(name, PlayList.PlayListType.UserPlayList));
        playlistDataSource.close();
    }

    @Override
    public void deleteTrackFromPlaylist(String id, Track track) {
        // Deletes the track, then rereads the playlist, so the view gets the stored state after
        // the deletion. The source is closed before the view is updated.
        playlistDataSource.open();
        playlistDataSource.deleteTrackFromPlayList(id, track);
        PlayList playList = playlistDataSource.readPlayList(id, PlayList.PlayListType.UserPlayList);
        playlistDataSource.close();
        view.browsePlaylist(playList);
    }

    @Override
    public void loadMore() {
        view.setLoadingMore(true);
        // A page counts only for the playlist still browsed when it arrives.
        final String playlistId = trendingPlaylistId;
        playlistAPI.
                getPlaylist(trendingPlaylistId, trendingPlaylistPage).enqueue(new Callback<ArrayList<TrackModel>>() {
            @Override
            public void onResponse(Call<ArrayList<TrackModel>> call, Response<ArrayList<TrackModel>> response) {
                view.setLoadingMore(false);
                // `playlistId` is the receiver of `equals`, so `loadMore` expects a trending
                // playlist to be open. With ids "a" then "b", a late page of "a" is dropped and
                // the page count is unchanged.
                if (response.isSuccessful() && playlistId.equals(trendingPlaylistId)) {
                    trendingPlaylistPage++;
                    view.addMoreTracks(Utils.getTracksFromTrackModels(response.body()));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<TrackModel>> call, Throwable t) {
                // A failed page only ends the loading-more state. The page is not advanced, so the
                // next `loadMore` asks for the same page again.
                view.setLoadingMore(false);
            }
        });
    }

    @Override
    public void onTrendingTracksClick() {
        view.setLoading(true);
        // Requests up to 100 tracks in one call. On error the grids come back with a retry.
        compositeSubscription.add(trendingTrackAPI.getTrendingTracks(100)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<TrackModel>>() {
                    @Override
                    public void call(ArrayList<TrackModel> trackModels) {
                        view.setLoading(false);
                        // The title is a fixed string, unlike `browseTrendingPlaylist`, which
                        // shows the playlist's own title.
                        view.browseChart("Trending Track", Utils.getTracksFromTrackModels(trackModels));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.setLoading(false);
                        // `browsePlayLists` also clears `trendingPlaylistId` and redraws from the
                        // cached `trendingPlaylists`, which is null if `loadHome` has not yet
                        // succeeded.
                        browsePlayLists();
                        view.showRetry();
                    }
                }));
    }

    @Override
    public void destroy() {
        // Ends the home and trending-track requests still running, so they reach no dead view.
        compositeSubscription.unsubscribe();
    }
}
