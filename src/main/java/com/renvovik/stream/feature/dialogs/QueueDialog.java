/*
 * Shows a small options dialog for the play queue, reusing the track-option layout under a fixed
 * "Queue" title. The constructor binds views through ButterKnife, makes the two queue buttons
 * visible and shows itself, so creating an instance is enough to display it. Clicks reach the
 * annotated methods: one opens the add-to-playlist dialog for the stored track, one asks
 * MusicService to clear the queue.
 */
package com.renvovik.stream.feature.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovik.stream.R;
import com.renvovik.stream.feature.player.MusicService;
import com.renvovik.stream.feature.tracklists.Track;

public class QueueDialog extends Dialog {

    /**
     * Fields stay package-visible because the ButterKnife binding writes them directly.
     */
    @BindView(R.id.title) TextView tvTitle;
    @BindView(R.id.bAddPlaylist) View bAddPlaylist;
    @BindView(R.id.bClearQueue) View bClearQueue;
    @BindView(R.id.bCancel) View bCancel;


    private Track track;

    public QueueDialog(Context context, Track track) {
        super(context, android.R.style.Theme_Holo_Light_Dialog);
        this.track = track;

        requestWindowFeature(Window.FEATURE_NO_TITLE);


        // The layout must be set before ButterKnife.bind, whose lookups throw if a bound view is
        // absent.
        setContentView(R.layout.dialog_track_option);
        ButterKnife.bind(this);
        initView();
        show();
    }

    private void initView() {
        tvTitle.setText("Queue");
        bClearQueue.setVisibility(View.VISIBLE);
        bAddPlaylist.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.bAddPlaylist)
    public void addToPlaylistClick(){
        new AddToPlaylistDialog(getContext(), track);
    }

    @OnClick(R.id.bClearQueue)
    public void clearQueueClick(){
        Intent intent = new Intent(getContext(), MusicService.class);
        intent.setAction("com.renvovik.stream.action.CLEAR_QUEUE");
        getContext().startService(intent);
        dismiss();
    }

    @OnClick(R.id.bCancel)
    public void bCancelClick(){
        dismiss();
    }

}
