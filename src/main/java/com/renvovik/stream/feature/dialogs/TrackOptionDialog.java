/*
 * Builds and shows an options dialog for one track, choosing which actions appear from the given
 * DialogOptionType. The constructor does all the work: it inflates the shared option layout, wires
 * a click listener to each button, sets visibility and finally calls show, so creating the dialog
 * displays it. Queue actions go to MusicService as intents carrying the track, delete goes to the
 * caller's listener, and download is handed to the owning MainActivity. Every action dismisses the
 * dialog afterwards.
 */
package com.renvovik.stream.feature.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.renvovik.stream.R;
import com.renvovik.stream.feature.mainscreen.MainActivity;
import com.renvovik.stream.feature.player.MusicService;
import com.renvovik.stream.feature.tracklists.Track;
import com.renvovik.stream.feature.user.UserActivity;
import com.renvovik.stream.util.DynamicLinksUtil;

public class TrackOptionDialog extends Dialog {

    private DialogOptionType optionType;
    private OnDialogActionListener onDialogActionListener;
    private Track track;

    /**
     * track must be non-null and, for the queue actions, castable to Parcelable; the title line
     * dereferences it at once.
     */
    public TrackOptionDialog(Context context, OnDialogActionListener onDialogActionListener, DialogOptionType optionType, Track track) {
        super(context, android.R.style.Theme_Holo_Light_Dialog);
        this.track = track;
        this.optionType = optionType;
        this.onDialogActionListener = onDialogActionListener;

        // onDownLoadPress casts the owner activity to MainActivity, so Download is offered only when
        // context is a MainActivity.
        if(context instanceof Activity){
            setOwnerActivity((Activity)context);
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The content view has to be set before the findViewById calls below, which would
        // otherwise return null.
        setContentView(R.layout.dialog_track_option);

        final View bAddPlaylist = findViewById(R.id.bAddPlaylist);
        final View bAddQueue = findViewById(R.id.bAddQueue);
        final View bDelete = findViewById(R.id.bDelete);
        final View bRemoveQueue = findViewById(R.id.bRemoveQueue);
        final View bDownload = findViewById(R.id.bDownload);
        final View bCancel = findViewById(R.id.bCancel);
        View bGenerate = findViewById(R.id.bGenerate);
        View bUser = findViewById(R.id.bUser);
        View bShare = findViewById(R.id.bShare);


        final TextView title = (TextView) findViewById(R.id.title);
        title.setText(track.getTrackName());

        bAddPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AddToPlaylistDialog(getContext(), track);
                dismiss();
            }
        });

        bAddQueue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), MusicService.class);
                // MusicService reads the action and the "track" extra; the cast throws
                // ClassCastException unless Track is Parcelable.
                intent.setAction("com.renvovik.stream.action.ADD_TO_QUEUE");
                intent.putExtra("track", (Parcelable) track);
                getContext().startService(intent);
                dismiss();
            }
        });

        bDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog only reports the request; removing the track is up to the listener.
                onDialogActionListener.onDelete(track);
                dismiss();
            }
        });

        bRemoveQueue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), MusicService.class);
                // Same intent shape as adding, differing only in the action string.
                intent.setAction("com.renvovik.stream.action.REMOVE_FROM_QUEUE");
                intent.putExtra("track", (Parcelable) track);
                getContext().startService(intent);

                dismiss();
            }
        });


        bUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserActivity.start(getContext(),track.getUserId());
                dismiss();
            }
        });

        bShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is built from the track id alone, and its URI is handed to shareUrl.
                DynamicLink link = DynamicLinksUtil.createLink(track.getTrackId());
                DynamicLinksUtil.shareUrl(getContext(), link.getUri());
                dismiss();
            }
        });

        // isDownloadable is a Boolean; null counts as not downloadable. The listener is attached
        // only in the visible case, which needs a MainActivity owner.
        if((track.isDownloadable() != null) && (track.isDownloadable()) && getOwnerActivity() instanceof MainActivity){
            bDownload.setVisibility(View.VISIBLE);
            bDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDownLoadPress();
                }
            });
        }

        bCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The user button needs a user id to open UserActivity; Share needs only the track id, so
        // it is always shown.
        if(!TextUtils.isEmpty(track.getUserId())) bUser.setVisibility(View.VISIBLE);
        bShare.setVisibility(View.VISIBLE);


        // Buttons are only revealed here, never hidden: TRENDING_PLAYLIST and SEARCH offer
        // playlist and queue add, USER_PLAYLIST adds Delete as well, QUEUE swaps queue add for
        // queue remove, and any other type adds nothing.
        switch (optionType){
            case TRENDING_PLAYLIST:
                bAddPlaylist.setVisibility(View.VISIBLE);
                bAddQueue.setVisibility(View.VISIBLE);
                break;
            case USER_PLAYLIST:
                bAddPlaylist.setVisibility(View.VISIBLE);
                bAddQueue.setVisibility(View.VISIBLE);
                bDelete.setVisibility(View.VISIBLE);
                break;
            case QUEUE:
                bAddPlaylist.setVisibility(View.VISIBLE);
                bRemoveQueue.setVisibility(View.VISIBLE);
                break;
            case SEARCH:
                bAddPlaylist.setVisibility(View.VISIBLE);
                bAddQueue.setVisibility(View.VISIBLE);
                break;
            default:
        }

        // Called last so every visibility change is in place before the dialog appears.
        show();
    }

    private void onDownLoadPress() {
        // Granted permission downloads at once; otherwise the track is parked on the activity and
        // the permission is requested.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Remember the track so the download can resume once the permission is granted
            ((MainActivity)getOwnerActivity()).setTrackToDownloadOnPermissionGrant(track);
            // The owner activity receives 88 as the request code in its permission result
            // callback.
            ActivityCompat.requestPermissions(getOwnerActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},88);

        } else {
            ((MainActivity)getOwnerActivity()).downloadTrack(track);
        }

        // Dismissed in both branches; the permission prompt or the download carries on without the
        // dialog.
        dismiss();
    }


}
