/*
 * Opens for a shared track link: it reads a track id from its intent, asks the injected presenter
 * to fetch that track, and then plays it or reports an error. Either outcome ends with
 * onBackPressed, so the screen only lives for the duration of the request. The presenter's
 * subscription is cancelled in onDestroy.
 */
package com.renvovik.stream.feature.dynamiclink;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.renvovik.stream.R;
import com.renvovik.stream.application.DBStreamApplication;
import com.renvovik.stream.feature.player.MusicService;
import com.renvovik.stream.feature.tracklists.Track;

import java.util.ArrayList;

import javax.inject.Inject;

public class DynamicLinkActivity extends AppCompatActivity implements DynamicLinkContract.View{

    private static final String TRACK_ID = "trackId";

    @Inject
    DynamicLinkContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamiclink);
        // Injection must come before loadTrack, since presenter is null until then.
        inject();
        // A missing extra yields null, which is passed on unchanged.
        String trackId = getIntent().getStringExtra(TRACK_ID);
        presenter.loadTrack(trackId);
    }

    private void inject() {
        DynamicLinkComponent dynamicLinkComponent = ((DBStreamApplication)getApplication()).getDiComponent().plus(new DynamicLinkModule(this));
        dynamicLinkComponent.inject(this);
    }

    public static void startActivity(Context context, String trackId){
        Intent intent = new Intent(context,DynamicLinkActivity.class);
        intent.putExtra(TRACK_ID, trackId);
        context.startActivity(intent);
    }


    @Override
    public void playTrack(Track track) {
        Intent intent = new Intent(this, MusicService.class);
        playTrackClearQueue(track, intent);
        // Playback runs in MusicService, so this screen can close right after starting it.
        onBackPressed();
    }

    private void playTrackClearQueue(Track track, Intent intent) {
        ArrayList<Track> tracks = new ArrayList<>();
        tracks.add(track);
        intent.setAction("com.renvovik.stream.action.LOAD_TRACK");
        intent.putExtra("track", (Parcelable) track);
        // The queue extra holds only this one track.
        intent.putParcelableArrayListExtra("broadCastQueue", tracks);
        startService(intent);
    }

    @Override
    public void onError() {
        Toast.makeText(this, "Error loading track", Toast.LENGTH_SHORT).show();
        onBackPressed();
    }


    @Override
    protected void onDestroy() {
        // Unsubscribing first keeps a late response from calling playTrack or onError on a
        // destroyed activity.
        presenter.destroy();
        super.onDestroy();
    }
}
