/*
 * Plays the first "night" result, creates a "Mix" playlist directly in the database, and then
 * works QueueDialog for that track: its add-to-playlist button opens a picker whose first row is
 * chosen, and its clear button empties the queue. The database is closed while the dialog runs and
 * reopened only to check, so what is read back was written by the dialog.
 */
package com.renvovik.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.renvovik.stream.feature.dialogs.QueueDialog;
import com.renvovik.stream.feature.mainscreen.MainActivity;
import com.renvovik.stream.feature.playlists.PlayList;
import com.renvovik.stream.feature.playlists.PlaylistDataSource;
import com.renvovik.stream.feature.tracklists.Track;
import com.renvovik.stream.feature.tracklists.TrackRecyclerAdapter;

import java.util.Arrays;

import org.junit.Test;

public class QueueDialogTest extends AppTest {

    @Test
    public void queueDialogAddsToAPlaylistAndClearsTheQueue() {
        MainActivity main = launch();
        RecyclerView results = search(main, "night", 20);
        tapRow(results, 0);
        serve();
        PlaylistDataSource db = new PlaylistDataSource(main);
        db.open();
        db.insertPlayList("Mix");
        db.close();
        Track track = ((TrackRecyclerAdapter) results.getAdapter()).getTracks().get(0);
        Dialog queue = new QueueDialog(main, track);
        // idle() lets the directly constructed dialog run its posted setup before its buttons are
        // clicked.
        idle();

        click(queue, R.id.bAddPlaylist);
        // dialog() here is the picker opened by bAddPlaylist, not the queue dialog; its first row
        // is expected to be Mix.
        ListView playlists = (ListView) dialog().findViewById(R.id.listView);
        click(playlists.getChildAt(0));
        db.open();
        assertEquals(Arrays.asList(track), db.readPlayList("Mix", PlayList.PlayListType.UserPlayList).alTracks);
        db.close();
        // Adding to a playlist leaves the queue dialog open; clearing the queue closes it.
        assertTrue(queue.isShowing());

        click(queue, R.id.bClearQueue);
        serve();
        assertTrue(state.getTrackQueue().isEmpty());
        assertFalse(queue.isShowing());
    }
}
