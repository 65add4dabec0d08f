/*
 * Opens PlayListActivity and checks that its action bar shows Up and that Up finishes it. It then
 * drives the presenter with a trending playlist and scrolls to the end twice while the second page
 * loads. The test expects every track id to appear once and a total of 25 rows.
 */
package com.renvovik.stream.feature.playlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;

import com.renvovik.stream.AppTest;
import com.renvovik.stream.R;
import com.renvovik.stream.feature.tracklists.Track;
import com.renvovik.stream.feature.tracklists.TrackRecyclerAdapter;
import com.renvovik.stream.feature.trending.TrendingPlaylistModel;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class PlayListActivityTest extends AppTest {

    @Test
    public void opensWithUpAndItsPresenterPagesATrendingPlaylist() throws InterruptedException {
        // Starts the screen with a null second argument; the playlist is handed to the presenter
        // afterwards.
        PlayListActivity.startActivity(app(), null);
        PlayListActivity screen = start(nextActivity());
        assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        TrendingPlaylistModel playlist = new TrendingPlaylistModel();
        playlist.id = "p1";
        playlist.title = "Late Night Mix";
        screen.presenter.browseTrendingPlaylist(playlist);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // The first page is expected to hold 20 tracks, and the list must be shown before
        // scrolling.
        waitFor(() -> list.getAdapter().getItemCount() == 20 && list.isShown());
        idle();
        list.scrollBy(0, 100000);
        // A fling scrolls on to the end again while page 2 loads: no page is asked for twice.
        list.scrollBy(0, 100000);
        // Going from 20 to 25 rows means a second page of five, so a repeated page request would
        // push the count past 25.
        waitFor(() -> list.getAdapter().getItemCount() >= 25);
        // Time for a second answer to come, if one was asked for.
        Thread.sleep(300);
        idle();
        Set<String> ids = new HashSet<>();
        for (Track track : ((TrackRecyclerAdapter) list.getAdapter()).getTracks()) {
            // The track id is the assertion message, so a failure names the repeated track.
            assertTrue(track.getTrackId(), ids.add(track.getTrackId()));
        }
        assertEquals(25, list.getAdapter().getItemCount());

        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
