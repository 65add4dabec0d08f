/*
 * Offers actions on a list of tracks: add them to a playlist through AddToPlaylistDialog, send
 * them to MusicService's queue, or, when showDelete is true, delete a stored playlist by name. The
 * constructor builds, wires and shows the dialog, so creating the object is the only call needed.
 */
package com.renvovik.stream.feature.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renvovik.stream.R;
import com.renvovik.stream.feature.player.MusicService;
import com.renvovik.stream.feature.playlists.PlayList;
import com.renvovik.stream.feature.playlists.PlaylistDataSource;
import com.renvovik.stream.feature.tracklists.Track;

import java.util.ArrayList;

public class PlaylistOptionDialog extends Dialog {

    private DialogOptionType optionType;
    private PlayList playList;
    private ArrayList<Track> tracks;
    private OnDialogActionListener onDialogActionListener;

    /**
     * playListToDelete and onDialogActionListener are read only by the delete handler, which calls
     * the listener after the playlist is removed.
     */
    public PlaylistOptionDialog(Context context, final ArrayList<Track> tracks, boolean showDelete,
                                final String playListToDelete,
                                final OnDialogActionListener onDialogActionListener) {
        super(context, android.R.style.Theme_Holo_Light_Dialog);
        this.tracks = tracks;
        this.onDialogActionListener = onDialogActionListener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_track_option);
        ((TextView)findViewById(R.id.title)).setText("Playlist");
        View bAddPlaylist = findViewById(R.id.bAddPlaylist);
        View bAddQueue = findViewById(R.id.bAddQueue);
        View bDelete = findViewById(R.id.bDelete);
        View bCancel = findViewById(R.id.bCancel);
        bAddPlaylist.setVisibility(View.VISIBLE);
        bAddQueue.setVisibility(View.VISIBLE);
        // bDelete is made visible only here; when showDelete is false, its visibility is whatever
        // the layout sets.
        if(showDelete) {
            bDelete.setVisibility(View.VISIBLE);
        }
        bAddPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // AddToPlaylistDialog displays itself when constructed, and this dialog closes
                // right after.
                new AddToPlaylistDialog(getContext(), tracks);
                dismiss();
            }
        });
        bAddQueue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MusicService has to match this action string and the broadCastQueue extra key.
                // An ArrayList resolves to the Serializable putExtra overload, so each Track must
                // serialize when the Intent is sent.
                Intent intent = new Intent(getContext(), MusicService.class);
                intent.setAction("com.renvovik.stream.action.ADD_TO_QUEUE");
                intent.putExtra("broadCastQueue", tracks);
                getContext().startService(intent);
                dismiss();
            }
        });
        bDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The playlist is removed by name and no PlaylistUpdateEvent is posted, so
                // onDeletePlaylist is the only notice the caller gets.
                PlaylistDataSource playlistDataSource = new PlaylistDataSource(getContext());
                playlistDataSource.open();
                playlistDataSource.deletePlayList(playListToDelete);
                playlistDataSource.close();
                onDialogActionListener.onDeletePlaylist();
                dismiss();
            }
        });
        bCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        show();
    }

}
