/*
 * Asks for a playlist name and, on Add, stores a new playlist under that text through
 * PlaylistDataSource, posts a PlaylistUpdateEvent on RxBus and calls the listener's onSuccess.
 * Every constructor ends in init, which wires the buttons and shows the dialog, so constructing it
 * is enough to display it.
 */
package com.renvovik.stream.feature.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.renvovik.stream.R;
import com.renvovik.stream.feature.playlists.PlaylistDataSource;
import com.renvovik.stream.feature.tracklists.Track;
import com.renvovik.stream.util.RxBus;

import java.util.ArrayList;

public class CreatePlaylistDialog extends Dialog {

    private Track track;
    private ArrayList<Track> tracks;
    /**
     * Invoked without a null check after the playlist is saved, so a null listener throws only
     * after the insert has already happened.
     */
    private OnCreatePlaylistListener onCreatePlaylistListener;

    public interface OnCreatePlaylistListener {
        void onSuccess();
    }

    public CreatePlaylistDialog(Context context, Track track,
                                OnCreatePlaylistListener onCreatePlaylistListener) {
        super(context, android.R.style.Theme_Holo_Light_Dialog);
        this.track = track;
        this.onCreatePlaylistListener = onCreatePlaylistListener;
        init();
    }

    public CreatePlaylistDialog(Context context, ArrayList<Track> tracks,
                                OnCreatePlaylistListener onCreatePlaylistListener) {
        super(context, android.R.style.Theme_Holo_Light_Dialog);
        this.tracks = tracks;
        this.onCreatePlaylistListener = onCreatePlaylistListener;
        init();
    }

    public CreatePlaylistDialog(Context context,
                                OnCreatePlaylistListener onCreatePlaylistListener) {
        super(context, android.R.style.Theme_Holo_Light_Dialog);
        this.onCreatePlaylistListener = onCreatePlaylistListener;
        init();
    }

    public void init() {
        // Has to come before setContentView, since Android refuses window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_new_playlist);
        final EditText etPlName = (EditText) findViewById(R.id.etPlaylistName);
        View bCancel = findViewById(R.id.bCancel);
        View bAdd = findViewById(R.id.bAdd);
        bCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        bAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlaylistDataSource playlistDataSource =
                        new PlaylistDataSource(getContext());
                playlistDataSource.open();
                // The text goes in as typed, with no trimming and no check for an existing name;
                // how duplicates are handled is left to PlaylistDataSource.
                playlistDataSource
                        .insertPlayList(etPlName.getText().toString());
                playlistDataSource.close();
                // Closing first means a dialog opened from onSuccess, as AddToPlaylistDialog does,
                // is not layered over this one.
                dismiss();
                RxBus.getInstance().onNext(new PlaylistUpdateEvent());
                onCreatePlaylistListener.onSuccess();
            }
        });
        show();
    }

}
