/*
 * Lists the user's saved playlists and adds either one track or a list of tracks to the one the
 * user taps. The playlists are read once in init, with the data source opened and closed around
 * the read. Tapping a row reopens the same PlaylistDataSource to insert, then posts a
 * PlaylistUpdateEvent on RxBus. The bNewPlaylist button opens CreatePlaylistDialog, and its
 * success callback opens a fresh AddToPlaylistDialog for the same tracks, which rereads the
 * playlists and so lists the new one.
 */
package com.renvovik.stream.feature.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.renvovik.stream.R;
import com.renvovik.stream.feature.playlists.PlayList;
import com.renvovik.stream.feature.playlists.PlaylistDataSource;
import com.renvovik.stream.feature.tracklists.Track;
import com.renvovik.stream.util.RxBus;

import java.util.ArrayList;

public class AddToPlaylistDialog extends Dialog {

    private ListView listView;
    /**
     * Kept after init so each row's click handler can reuse it; every use opens and closes it
     * around a single operation.
     */
    private PlaylistDataSource playlistDataSource;
    /**
     * Each constructor sets only one of these two fields. The handlers test trackToAdd first and
     * fall back to tracksToAdd.
     */
    private Track trackToAdd;
    private ArrayList<Track> tracksToAdd;

    /**
     * init ends by calling show(), so constructing the dialog is enough to display it; the success
     * callbacks below rely on this.
     */
    public AddToPlaylistDialog(Context context, Track track) {
        super(context, android.R.style.Theme_Holo_Light_Dialog);
        this.trackToAdd = track;
        init();
    }

    public AddToPlaylistDialog(Context context, ArrayList<Track> tracks) {
        super(context, android.R.style.Theme_Holo_Light_Dialog);
        this.tracksToAdd = tracks;
        init();
    }

    public void init() {
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_to_playlist);
        playlistDataSource = new PlaylistDataSource(getContext());
        playlistDataSource.open();
        // This list is a snapshot passed to the adapter and does not follow later inserts; a new
        // dialog is needed to see them.
        ArrayList<PlayList> playlists = playlistDataSource.readAllUserPlaylists();
        playlistDataSource.close();
        listView = (ListView)findViewById(R.id.listView);
        PlaylistDialogAdapter adapter = new PlaylistDialogAdapter(playlists, getContext());
        listView.setAdapter(adapter);
        View bAddPlaylist = findViewById(R.id.bNewPlaylist);
        View bCancel = findViewById(R.id.bCancel);
        bCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // If neither track field is set, no create dialog opens, but this dialog is still
        // dismissed.
        bAddPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(trackToAdd != null) {
                    new CreatePlaylistDialog(getContext(), trackToAdd,
                            new CreatePlaylistDialog.OnCreatePlaylistListener() {
                                @Override
                                public void onSuccess() {
                                    // Rebuilding the whole dialog rereads the playlists, so the
                                    // one just created appears in the list.
                                    new AddToPlaylistDialog(getContext(), trackToAdd);
                                }
                            });
                } else if(tracksToAdd != null) {
                    new CreatePlaylistDialog(getContext(), tracksToAdd,
                            new CreatePlaylistDialog.OnCreatePlaylistListener() {
                                @Override
                                public void onSuccess() {
                                    new AddToPlaylistDialog(getContext(), tracksToAdd);
                                }
                            });
                }
                dismiss();
            }
        });
        show();
    }

    /**
     * Inner class, so its click handler can use the outer dialog's data source, track fields and
     * dismiss().
     */
    public class PlaylistDialogAdapter extends BaseAdapter {

        private ArrayList<PlayList> playlists;
        private Context context;

        PlaylistDialogAdapter(ArrayList<PlayList> playlists, Context context) {
            this.playlists = playlists;
            this.context = context;
        }

        @Override
        public int getCount() {
            return playlists.size();
        }

        @Override
        public PlayList getItem(int i) {
            return playlists.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; rows are told apart only by the position passed to getItem.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final PlayList playlist = getItem(i);
            if(view == null) {
                // The inflated view is cast to Button below, so the root of layout_dialog_button
                // must be a Button or a ClassCastException follows.
                view = LayoutInflater.from(getContext())
                        .inflate(R.layout.layout_dialog_button, null);
            }
            ((Button)view).setTextSize(20);
            ((Button)view).setText(playlist.getName());
            // A new listener is set on each bind, replacing any earlier one on a recycled view so
            // the click targets this row's playlist.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playlistDataSource.open();
                    // The insert is keyed by playlist name; a single trackToAdd takes priority
                    // over the list.
                    if(trackToAdd != null) {
                        playlistDataSource.insertTrackIntoPlayList(trackToAdd, playlist.getName());
                    } else if(playlist != null){
                        playlistDataSource.insertTracksIntoPlaylist(tracksToAdd, playlist.getName());
                    }
                    playlistDataSource.close();
                    // Sent only after the insert and close have finished, so subscribers reacting
                    // to it see the new rows.
                    RxBus.getInstance().onNext(new PlaylistUpdateEvent());
                    dismiss();
                }
            });
            return view;
        }
    }

}
