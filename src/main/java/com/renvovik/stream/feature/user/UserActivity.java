/*
 * Shows a user's profile by building a per-screen subcomponent, injecting the presenter, layout
 * manager and track adapter, then asking the presenter to load the user named in the launch
 * Intent. A subscription to the app-wide event bus keeps the adapter's current track in step with
 * player state until onDestroy, which also destroys the presenter.
 */
package com.renvovik.stream.feature.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvovik.stream.R;
import com.renvovik.stream.application.DBStreamApplication;
import com.renvovik.stream.feature.dialogs.DialogOptionType;
import com.renvovik.stream.feature.dialogs.OnDialogActionListener;
import com.renvovik.stream.feature.dialogs.TrackOptionDialog;
import com.renvovik.stream.feature.player.AudioPlayerState;
import com.renvovik.stream.feature.search.UserModel;
import com.renvovik.stream.feature.tracklists.OnTrackOptionClickListener;
import com.renvovik.stream.feature.tracklists.Track;
import com.renvovik.stream.feature.tracklists.TrackRecyclerAdapter;
import com.renvovik.stream.util.RxBus;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * A user's profile: name, avatar and tracks. Tapping a track plays it; its option button opens the
 * track options.
 */
public class UserActivity extends AppCompatActivity implements UserContract.View, OnTrackOptionClickListener, OnDialogActionListener {

    /**
     * Intent extra key written by start() and read back in onCreate.
     */
    private static final String USER_ID = "userId";

    @Inject
    UserContract.Presenter presenter;

    @Inject
    LinearLayoutManager linearLayoutManager;

    @Inject
    TrackRecyclerAdapter adapterTracks;

    private Subscription disposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        ((DBStreamApplication) getApplication()).getDiComponent().plus(new UserModule(this, this)).inject(this);
        // Injection has to come first, since the layout manager and adapter fields stay null until
        // it runs.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapterTracks);
        initEventBus();
        // getStringExtra returns null when no id extra was set, and that null goes straight to
        // loadUser.
        presenter.loadUser(getIntent().getStringExtra(USER_ID));
    }

    private void initEventBus() {
        // Kept so onDestroy can unsubscribe. Only player state changes mark the current track.
        disposable = RxBus.getInstance().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof AudioPlayerState) {
                    AudioPlayerState audioPlayerState = (AudioPlayerState) event;
                    adapterTracks.updateQueuePosition(audioPlayerState.getCurrentTrack());
                    // The whole list redraws, since neither the old nor the new current row is
                    // tracked by position here.
                    adapterTracks.notifyDataSetChanged();
                }
            }
        });
    }

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, UserActivity.class);
        intent.putExtra(USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    public void showUser(UserModel user, ArrayList<Track> tracks) {
        ((TextView) findViewById(R.id.tvUserName)).setText(user.name);
        // Picasso loads the avatar off the main thread and sets it on the ImageView once it
        // arrives.
        Picasso.with(this).load(user.avatarUrl).into((ImageView) findViewById(R.id.ivAvatar));
        adapterTracks.setTracks(tracks);
    }

    @Override
    public void onError() {
        Toast.makeText(this, "Error loading user", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTrackOptionClick(Track track) {
        // This activity is passed twice: as the Context and as the OnDialogActionListener.
        new TrackOptionDialog(this, this, DialogOptionType.SEARCH, track);
    }

    /**
     * Does nothing, so a delete chosen in the dialog leaves the list unchanged.
     */
    @Override
    public void onDelete(Track track) {

    }

    @Override
    public void onDeletePlaylist() {

    }

    @Override
    protected void onDestroy() {
        // The presenter is released first, and once the subscription is cancelled below, no
        // further event reaches the adapter.
        presenter.destroy();
        // The null check covers an onCreate that stopped before initEventBus ran.
        if (disposable != null && !disposable.isUnsubscribed()) {
            disposable.unsubscribe();
        }
        super.onDestroy();
    }
}
