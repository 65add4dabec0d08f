/*
 * Runs the trending screen, which switches between a home view (two playlist grids and four
 * trending images) and a selected view listing the tracks of one chart or playlist. Once the
 * activity exists it injects its dependencies through TrendingModule, which also starts the home
 * load, then subscribes to the RxBus and wires the adapters. User actions go to the presenter,
 * which answers through the TrendingContract.View methods. currentState and currentPlayList record
 * what is open and steer bus events, track options and the option button. While attached, the
 * fragment registers itself on MainActivity.
 */
package com.renvovik.stream.feature.trending;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovik.stream.R;
import com.renvovik.stream.application.DBStreamApplication;
import com.renvovik.stream.feature.dialogs.CreatePlaylistDialog;
import com.renvovik.stream.feature.dialogs.DialogOptionType;
import com.renvovik.stream.feature.dialogs.OnDialogActionListener;
import com.renvovik.stream.feature.dialogs.PlaylistOptionDialog;
import com.renvovik.stream.feature.dialogs.PlaylistUpdateEvent;
import com.renvovik.stream.feature.dialogs.TrackOptionDialog;
import com.renvovik.stream.feature.mainscreen.MainActivity;
import com.renvovik.stream.feature.player.AudioPlayerState;
import com.renvovik.stream.feature.playlists.PlayList;
import com.renvovik.stream.feature.search.OnPaginationListener;
import com.renvovik.stream.feature.search.PaginationOnScrollListener;
import com.renvovik.stream.feature.tracklists.OnTrackOptionClickListener;
import com.renvovik.stream.feature.tracklists.Track;
import com.renvovik.stream.feature.tracklists.TrackRecyclerAdapter;
import com.renvovik.stream.util.AnalyticsUtils;
import com.renvovik.stream.util.RxBus;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

public class TrendingFragment extends Fragment implements
        TrendingContract.View, OnTrackOptionClickListener, OnDialogActionListener, OnPaginationListener {

    /**
     * What the selected view shows, or BROWSING_ALL for the home grids; only the browse methods
     * change it.
     */
    private enum STATE {
        BROWSING_ALL,
        BROWSING_PLAYLIST,
        BROWSING_CHART
    }

    @BindView(R.id.homeView)
    ScrollView homeView;
    @BindView(R.id.selectedView)
    LinearLayout selectedView;
    @BindView(R.id.gridViewAuto)
    ExpandedGridView gridViewAuto;
    @BindView(R.id.gridViewUser)
    ExpandedGridView gridViewUser;
    @BindView(R.id.bOption)
    ImageView bOption;
    @BindView(R.id.tvPlName)
    TextView tvPlName;
    @BindView(R.id.bReturn)
    TextView bReturn;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivTrending0)
    ImageView ivTrending0;
    @BindView(R.id.ivTrending1)
    ImageView ivTrending1;
    @BindView(R.id.ivTrending2)
    ImageView ivTrending2;
    @BindView(R.id.ivTrending3)
    ImageView ivTrending3;
    @BindView(R.id.bRetry)
    View bRetry;


    private ChartPlaylistGridAdapter adapterChart;

    private UserPlaylistGridAdapter adapterUser;

    private TrackRecyclerAdapter adapterTracks;

    /**
     * Kept so onDestroy and a repeated initEventBus can end the RxBus subscription.
     */
    private Subscription disposable;

    @Inject
    TrendingContract.Presenter presenter;
    @Inject
    PaginationOnScrollListener onScrollListener;
    @Inject
    LinearLayoutManager linearLayoutManager;

    private STATE currentState = STATE.BROWSING_ALL;
    /**
     * The open user playlist: null until one is opened and again once a chart is; going home
     * leaves it as it was.
     */
    private PlayList currentPlayList;
    /**
     * Counts chart and playlist openings made through the presenter, for showAdIfRequired.
     */
    private int addCount = 0;


    /**
     * The injected PaginationOnScrollListener calls this, since TrendingModule makes this fragment
     * its OnPaginationListener; the request is handed to the presenter.
     */
    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void onTrackOptionClick(Track track) {
        // Chart tracks get the trending options and all other tracks the user-playlist ones,
        // judged by the state at click time.
        if (currentState == STATE.BROWSING_CHART)
            new TrackOptionDialog(getContext(), this, DialogOptionType.TRENDING_PLAYLIST, track);
        else
            new TrackOptionDialog(getContext(), this, DialogOptionType.USER_PLAYLIST, track);
    }

    @Override
    public void onDelete(Track track) {
        // Needs currentPlayList set, as it is while a user playlist is open.
        presenter.deleteTrackFromPlaylist(currentPlayList.getName(), track);
    }

    @Override
    public void onDeletePlaylist() {
        // After a playlist is deleted, reloads the grids so the view can return home.
        presenter.browsePlayLists();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription made in onActivityCreated and the presenter's requests, so
        // neither events nor answers reach this fragment any more.
        if (disposable != null)
            disposable.unsubscribe();
        if (presenter != null)
            presenter.destroy();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_trending, container, false);
        // Fills the @BindView fields and wires the @OnClick methods; the adapters are attached
        // later, in onActivityCreated.
        ButterKnife.bind(this, v);
        return v;
    }


    /**
     * Creates new adapters and attaches them along with the injected layout manager and scroll
     * listener, so it must run after inject and after the views are bound.
     */
    private void initAdapters() {
        adapterUser = new UserPlaylistGridAdapter();
        adapterChart = new ChartPlaylistGridAdapter();
        adapterTracks = new TrackRecyclerAdapter(getActivity(), this);
        gridViewUser.setAdapter(adapterUser);
        gridViewAuto.setAdapter(adapterChart);
        gridViewAuto.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        homeView.setVisibility(View.GONE);
                        // Home is hidden before the presenter answers; the model comes from the
                        // adapter's list at the clicked position.
                        presenter.browseTrendingPlaylist(adapterChart.getModels().get(i));
                    }
                }
        );
        gridViewUser.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // the cell after the last playlist creates a new one
                        if (i == adapterUser.getPlaylist().size()) {
                            new CreatePlaylistDialog(getActivity(), new CreatePlaylistDialog.OnCreatePlaylistListener() {
                                @Override
                                public void onSuccess() {
                                    // reload the playlists since we just created one
                                    presenter.browsePlayLists();
                                }
                            });
                        } else {
                            // A user playlist opens from the tracks it already holds, without
                            // asking the presenter and without counting toward ads.
                            browsePlayList(adapterUser.getItem(i));
                        }
                    }
                }
        );
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapterTracks);
        // The listener was built with this same scoped layout manager, so it reads positions of
        // this list.
        recyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * Shows an ad when addCount is a nonzero multiple of four before counting. Calls made with
     * addCount 4, 8 and 12 fire it, so the 5th, 9th and 13th openings show one and the first never
     * does.
     */
    private void showAdIfRequired() {
        if (addCount != 0 && addCount % 4 == 0) {
            StartAppAd.showAd(getActivity());
        }
        addCount++;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: inject supplies the presenter, layout manager and scroll listener that
        // initAdapters uses.
        inject();
        initEventBus();
        initAdapters();
    }

    private void initEventBus() {
        // A rebuilt view runs this again: the subscription of the old one ends first.
        if (disposable != null)
            disposable.unsubscribe();
        disposable = RxBus.getInstance().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // A playlist change reloads whatever the current state shows; see
                // handlePlaylistUpdateEvent.
                if (o instanceof PlaylistUpdateEvent) {
                    handlePlaylistUpdateEvent();
                }

                if (o instanceof AudioPlayerState) {
                    AudioPlayerState audioPlayerState = (AudioPlayerState) o;
                    // Marks the player's current track in the track list, whichever state is
                    // active.
                    getListAdapter().updateQueuePosition(audioPlayerState.getCurrentTrack());
                    getListAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    private void handlePlaylistUpdateEvent() {
        // Home reloads both grids and an open user playlist is refreshed by name; an open chart is
        // left as it is.
        switch (currentState) {
            case BROWSING_ALL:
                presenter.browsePlayLists();
                break;
            case BROWSING_PLAYLIST:
                presenter.updateUserPlaylist(currentPlayList.name);
                break;
            default:
                break;
        }
    }

    private void inject() {
        ((DBStreamApplication) getActivity().getApplication()).getDiComponent().plus(new TrendingModule(this, this)).inject(this);

        presenter.loadHome();
    }


    /**
     * Public way to reload the home grids through the presenter.
     */
    public void browsePlayLists() {
        presenter.browsePlayLists();
    }

    @Override
    public void browsePlayLists(ArrayList<TrendingPlaylistModel> trendingPlaylistModels, ArrayList<PlayList> userPlayLists) {
        // Records the visit for analytics, then shows home with both grids refilled and the track
        // list emptied.
        AnalyticsUtils.loadUserPlaylist();
        currentState = STATE.BROWSING_ALL;
        homeView.setVisibility(View.VISIBLE);
        selectedView.setVisibility(View.GONE);
        adapterChart.setItems(trendingPlaylistModels);
        adapterUser.setItems(userPlayLists);
        adapterTracks.setTracks(new ArrayList<Track>());
    }

    /**
     * Judged from visibility rather than currentState, so it is also true while a chart is open.
     */
    public boolean isBrowsingPlayList() {
        return selectedView.getVisibility() == View.VISIBLE;
    }

    public TrackRecyclerAdapter getListAdapter() {
        return adapterTracks;
    }

    /**
     * Unlike browsePlaylist, which the presenter calls, this opening does not count toward ads.
     */
    public void browsePlayList(PlayList playlist) {
        currentState = STATE.BROWSING_PLAYLIST;
        currentPlayList = playlist;
        setTracks(playlist.name, playlist.alTracks);
    }

    @Override
    public void browseChart(String name, ArrayList<Track> tracks) {
        currentState = STATE.BROWSING_CHART;
        // Cleared so the option dialog gets no playlist name.
        currentPlayList = null;
        setTracks(name, tracks);
        showAdIfRequired();
    }

    @Override
    public void browsePlaylist(PlayList playList) {
        currentState = STATE.BROWSING_PLAYLIST;
        currentPlayList = playList;
        setTracks(playList.name, playList.alTracks);
        showAdIfRequired();
    }

    /**
     * Switches to the selected view, titles it and scrolls to the top before swapping in the
     * tracks, so a new list does not open at the previous scroll position.
     */
    private void setTracks(String name, ArrayList<Track> tracks) {
        homeView.setVisibility(View.GONE);
        selectedView.setVisibility(View.VISIBLE);
        tvPlName.setText(name);

        linearLayoutManager.scrollToPosition(0);

        adapterTracks.setTracks(tracks);
    }

    /**
     * Null before any playlist is opened and while a chart is open.
     */
    public PlayList getCurrentPlayList() {
        return currentPlayList;
    }

    @OnClick(R.id.bReturn)
    public void onReturnClick() {
        // do the browse again
        presenter.browsePlayLists();
    }

    @OnClick(R.id.bOption)
    public void onOptionClick() {
        // Delete is offered only for user playlists; the name is null while a chart is open.
        boolean showDelete = (currentState == STATE.BROWSING_PLAYLIST);
        String playlistName = currentPlayList != null ? currentPlayList.name : null;
        // The dialog gets the tracks listed now, including pages added by addMoreTracks.
        new PlaylistOptionDialog(getContext(), adapterTracks.getTracks(), showDelete, playlistName, this);
    }

    @Override
    public void onAttach(Activity activity) {
        // Needs the host to be MainActivity, else the cast throws; onDetach clears the reference.
        super.onAttach(activity);
        ((MainActivity) getActivity()).trendingFragment = this;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ((MainActivity) getActivity()).trendingFragment = null;
    }

    @Override
    public void setLoading(boolean loading) {
        pbLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addMoreTracks(ArrayList<Track> tracks) {
        adapterTracks.addTracks(tracks);
    }

    @Override
    public void setLoadingMore(boolean loading) {
        // Both the adapter and the scroll listener that triggers onLoadMore get the flag, keeping
        // them in step.
        adapterTracks.setLoadingMore(loading);
        onScrollListener.setLoading(loading);
    }

    @Override
    public void setTrendingImages(ArrayList<String> images) {
        // Fewer than four URLs leave all four images as they are; beyond four, only the first four
        // are used.
        if (images.size() >= 4) {
            Picasso.with(getContext()).load(images.get(0)).into(ivTrending0);
            Picasso.with(getContext()).load(images.get(1)).into(ivTrending1);
            Picasso.with(getContext()).load(images.get(2)).into(ivTrending2);
            Picasso.with(getContext()).load(images.get(3)).into(ivTrending3);
        }
    }

    @Override
    public void showRetry() {
        // Stays visible until clicked; onRetry hides it and reruns the home load.
        bRetry.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.bTrendingTracks)
    void onTrendingTrackClick() {
        // Home is hidden before the presenter answers.
        homeView.setVisibility(View.GONE);
        presenter.onTrendingTracksClick();
    }

    @OnClick(R.id.bRetry)
    void onRetry() {
        bRetry.setVisibility(View.GONE);
        presenter.loadHome();
    }
}
