/*
 * Screen that shows a playlist's tracks in a RecyclerView and serves as the presenter's view.
 * onCreate binds the views and injects the presenter, adapter, layout manager and scroll listener,
 * then wires them together. Scrolling leads to onLoadMore, which asks the presenter for the next
 * page. The presenter answers through setLoading, setLoadingMore, addMoreTracks, browseChart and
 * onError. Player state events from RxBus refresh the queue position in the adapter, and onDestroy
 * releases the presenter and the bus subscription.
 */
package com.renvovik.stream.feature.playlists;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvovik.stream.R;
import com.renvovik.stream.application.DBStreamApplication;
import com.renvovik.stream.feature.dialogs.OnDialogActionListener;
import com.renvovik.stream.feature.player.AudioPlayerState;
import com.renvovik.stream.feature.search.OnPaginationListener;
import com.renvovik.stream.feature.search.PaginationOnScrollListener;
import com.renvovik.stream.feature.tracklists.OnTrackOptionClickListener;
import com.renvovik.stream.feature.tracklists.Track;
import com.renvovik.stream.feature.tracklists.TrackRecyclerAdapter;
import com.renvovik.stream.util.RxBus;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class PlayListActivity extends AppCompatActivity implements PlaylistContract.View, OnTrackOptionClickListener, OnDialogActionListener, OnPaginationListener {


    private static final String PLAYLIST = "playlist";
    private static final String TYPE = "type";


    @Inject
    PlaylistContract.Presenter presenter;

    @Inject
    PaginationOnScrollListener onScrollListener;

    @Inject
    LinearLayoutManager linearLayoutManager;

    @Inject
    TrackRecyclerAdapter adapterTracks;


    @BindView(R.id.toolBar)
    Toolbar toolbar;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;


    /**
     * Collects the bus subscription so onDestroy can cancel it in one call, after which the
     * activity gets no more player events.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    private Type type;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);

        // Binding must come before initView and initActionBar, which read the bound recyclerView
        // and toolbar. inject must likewise come before initView, which uses the injected layout
        // manager, adapter and scroll listener.
        ButterKnife.bind(this);

        inject();
        initView();
        initActionBar();
        initEventBus();
        initArguments();

    }

    private void initArguments() {
        // getSerializableExtra gives null when the Intent has no TYPE extra.
        type = (Type) getIntent().getSerializableExtra(TYPE);
    }


    private void initView() {
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapterTracks);
        recyclerView.addOnScrollListener(onScrollListener);
    }

    private void initEventBus() {


        compositeSubscription.add(RxBus.getInstance().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                // Only AudioPlayerState events are handled; any other object posted on the bus is
                // ignored.
                if(event instanceof AudioPlayerState){
                    AudioPlayerState audioPlayerState = (AudioPlayerState) event;
                    // The whole list is redrawn after the queue position changes so every visible
                    // row reflects the new current track.
                    adapterTracks.updateQueuePosition(audioPlayerState.getCurrentTrack());
                    adapterTracks.notifyDataSetChanged();
                }
            }
        }));
    }

    private void inject() {
        ((DBStreamApplication) getApplication()).getDiComponent().plus(new PlaylistModule(this, this, this)).inject(this);
    }

    /**
     * Puts the Type into the Intent under TYPE, where initArguments reads it back in the new
     * activity.
     */
    public static void startActivity(Context context, Type type){
        Intent intent = new Intent(context, PlayListActivity.class);
        intent.putExtra(TYPE, type);


        context.startActivity(intent);
    }

    private void initActionBar() {
        setSupportActionBar(toolbar);
        // Shows the up arrow; its android.R.id.home click is handled in onOptionsItemSelected as a
        // back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void setLoading(boolean isLoading) {
        // The progress bar and the list are shown one at a time: true shows only the bar, and
        // false shows only the list.
        pbLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(!isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addMoreTracks(ArrayList<Track> alTracks) {
        adapterTracks.addTracks(alTracks);
    }

    @Override
    public void setLoadingMore(boolean isLoading) {
        // The same flag goes to the adapter and to the scroll listener, so both see the same
        // loading state for the next page.
        adapterTracks.setLoadingMore(isLoading);
        onScrollListener.setLoading(isLoading);
    }

    @Override
    public void browseChart(String title, ArrayList<Track> alTracks) {
        // Replaces the adapter's whole track list, whereas addMoreTracks passes later pages to
        // addTracks.
        adapterTracks.setTracks(alTracks);
    }

    @Override
    public void onError() {
        Toast.makeText(this, "Error loading playlist", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadMore() {
        // Reached from the PaginationOnScrollListener, because the module hands this activity to
        // it as its OnPaginationListener.
        presenter.loadMore();
    }

    @Override
    public void onTrackOptionClick(Track track) {

    }

    @Override
    public void onDelete(Track track) {

    }

    @Override
    public void onDeletePlaylist() {

    }

    @Override
    protected void onDestroy() {
        // The presenter is released first, then the bus subscription is cancelled, and only then
        // does the superclass tear the activity down.
        presenter.destroy();
        compositeSubscription.unsubscribe();
        super.onDestroy();
    }

    private enum Type {
        TRENDING_ALL,
        TRENDING_PLAYLIST,
        USER_PLAYLIS


    }
}
