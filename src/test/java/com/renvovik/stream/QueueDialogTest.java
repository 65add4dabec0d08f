package com.renvovik.stream;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.renvovik.stream.feature.dialogs.QueueDialog;
import com.renvovik.stream.feature.mainscreen.MainActivity;
import com.renvovik.stream.feature.tracklists.TrackRecyclerAdapter;

import org.junit.Test;

public class QueueDialogTest extends AppTest {

    @Test
    public void queueDialogAddsToAPlaylistAndClearsTheQueue() {
        MainActivity main = launch();
        RecyclerView results = search(main, "night", 20);
        tapRow(results, 0);
        serve();
        Dialog queue = new QueueDialog(main, ((TrackRecyclerAdapter) results.getAdapter()).getTracks().get(0));
        idle();

        click(queue, R.id.bAddPlaylist);
        assertNotSame(queue, dialog());
        assertTrue(dialog().findViewById(R.id.bNewPlaylist).isShown());
        assertTrue(queue.isShowing());

        click(queue, R.id.bClearQueue);
        serve();
        assertTrue(state.getTrackQueue().isEmpty());
        assertFalse(queue.isShowing());
    }
}
