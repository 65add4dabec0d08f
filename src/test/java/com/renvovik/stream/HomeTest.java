/*
 * Drives the home screen end to end against the test API server: the trending and stored user
 * playlist grids, retry after a failed load, opening and paging a playlist, the chart button,
 * creating, queueing, copying and deleting playlists and tracks, and the ad count. User playlists
 * are written straight into the database through PlaylistDataSource before launch, so each test
 * seeds its data before launchHome. The counts asserted below follow the server's fixed content.
 */
package com.renvovik.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvovik.stream.feature.mainscreen.MainActivity;
import com.renvovik.stream.feature.playlists.PlayList;
import com.renvovik.stream.feature.playlists.PlaylistDataSource;
import com.renvovik.stream.feature.tracklists.Track;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class HomeTest extends AppTest {

    /**
     * Builds a downloadable Track, 1000 ms long, owned by user u1, whose stream URL is the
     * loopback address plus the id; only the id and name vary.
     */
    static Track track(String id, String name) {
        return new Track(name, "http://127.0.0.1/" + id, 1000, true, null, null, id, "u1");
    }

    /** Stores a user playlist, as the app's dialogs do. */
    static void playlist(String name, Track... tracks) {
        PlaylistDataSource db = new PlaylistDataSource(app());
        db.open();
        db.insertPlayList(name);
        for (Track track : tracks) {
            db.insertTrackIntoPlayList(track, name);
        }
        db.close();
    }

    /**
     * Reads back from the database rather than from the screen, so assertions see what the app
     * persisted.
     */
    static PlayList stored(String name) {
        PlaylistDataSource db = new PlaylistDataSource(app());
        db.open();
        PlayList playList = db.readPlayList(name, PlayList.PlayListType.UserPlayList);
        db.close();
        return playList;
    }

    /**
     * Reads a cell's label from the child view at that position, so it works only for cells
     * currently laid out.
     */
    private static String cellName(AdapterView<?> grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.tvPlaylistName)).getText().toString();
    }

    /**
     * Looks inside the selected-playlist panel, since the search page holds a list with the same
     * id.
     */
    private static RecyclerView list(MainActivity main) {
        return (RecyclerView) main.findViewById(R.id.selectedView).findViewById(R.id.recyclerView);
    }

    private static String listName(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tvPlName)).getText().toString();
    }

    @Test
    public void homeShowsTrendingAndUserPlaylists() {
        playlist("Road Trip", track("t1", "Midnight Drive"));
        MainActivity main = launchHome();

        AdapterView<?> trending = (AdapterView<?>) main.findViewById(R.id.gridViewAuto);
        assertEquals(3, trending.getCount());
        assertEquals("Late Night Mix", cellName(trending, 0));
        assertEquals("Coastline", cellName(trending, 2));
        AdapterView<?> user = (AdapterView<?>) main.findViewById(R.id.gridViewUser);
        // Two cells: the one stored playlist plus the trailing new-playlist cell.
        assertEquals(2, user.getCount());
        assertEquals("Road Trip", cellName(user, 0));
        assertTrue(user.getChildAt(1).findViewById(R.id.tvNewPlaylist).isShown());
        assertFalse(main.findViewById(R.id.bRetry).isShown());
    }

    @Test
    public void failedHomeLoadOffersARetryThatReloads() throws Exception {
        // Stopping the server before launch makes the first home load fail.
        apiDown();
        MainActivity main = launch();
        View retry = main.findViewById(R.id.bRetry);
        waitFor(retry::isShown);
        assertFalse(main.findViewById(R.id.pbLoading).isShown());

        // The server returns on the same port, so the address the app already read stays valid.
        apiBack();
        click(retry);
        AdapterView<?> trending = (AdapterView<?>) main.findViewById(R.id.gridViewAuto);
        waitFor(() -> trending.getCount() == 3);
        assertFalse(retry.isShown());
    }

    @Test
    public void aHomeLoadLeftBehindReachesNoClosedScreen() throws Exception {
        View retry;
        // A listening socket that never answers holds the home request open while the screen is
        // destroyed.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("fanburst.api", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            MainActivity main = launch();
            retry = main.findViewById(R.id.bRetry);
            destroy(main);
        } finally {
            // Restores the real API address for the tests that follow.
            System.setProperty("fanburst.api", api.url());
        }
        // The server is gone, so the load fails now.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            idle();
        }
        // GONE here means the late failure did not reach the destroyed screen's views.
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void trendingPlaylistOpensAndPagesAsItScrolls() {
        MainActivity main = launchHome();
        tapCell((AdapterView<?>) main.findViewById(R.id.gridViewAuto), 0);
        RecyclerView list = list(main);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("Late Night Mix", listName(main));
        assertFalse(main.findViewById(R.id.homeView).isShown());

        // Reaching the end asks for the next page, taking the total from 20 to 25.
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
    }

    @Test
    public void aFailedPlaylistPageIsAskedAgain() throws Exception {
        MainActivity main = launchHome();
        tapCell((AdapterView<?>) main.findViewById(R.id.gridViewAuto), 0);
        RecyclerView list = list(main);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        apiDown();
        list.scrollBy(0, 100000);
        // Right after the scroll, before any idle, one extra row is already there: 20 becomes 21.
        // It leaves when the request fails, back to 20.
        assertEquals(21, list.getAdapter().getItemCount());
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        apiBack();
        // Scrolling up a little and back to the end triggers the page request again, now answered.
        list.scrollBy(0, -200);
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
    }

    @Test
    public void aListThatFailsToLoadLeavesTheGridsWithARetry() throws Exception {
        MainActivity main = launchHome();
        View home = main.findViewById(R.id.homeView);
        apiDown();
        tapCell((AdapterView<?>) main.findViewById(R.id.gridViewAuto), 0);
        waitFor(home::isShown);
        assertTrue(main.findViewById(R.id.bRetry).isShown());

        // Hiding retry by hand lets the next check prove that the chart's failed load showed it
        // again.
        main.findViewById(R.id.bRetry).setVisibility(View.GONE);
        click(main.findViewById(R.id.bTrendingTracks));
        waitFor(home::isShown);
        assertTrue(main.findViewById(R.id.bRetry).isShown());
        // The server is static and shared by the class's tests, so it must be back before the next
        // one runs.
        apiBack();
    }

    @Test
    public void trendingTracksButtonShowsTheChart() {
        MainActivity main = launchHome();
        RecyclerView list = list(main);
        tapCell((AdapterView<?>) main.findViewById(R.id.gridViewAuto), 0);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Back to the home grids before opening the chart.
        click(main.findViewById(R.id.bReturn));

        click(main.findViewById(R.id.bTrendingTracks));
        waitFor(() -> "Trending Track".equals(listName(main)));
        assertEquals(10, list.getAdapter().getItemCount());
        // The playlist browsed before adds no page to the chart.
        list.scrollBy(0, 100000);
        // As with a playlist page, the extra row appears at once and then leaves, so the count
        // settles at 10.
        assertEquals(11, list.getAdapter().getItemCount());
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void userPlaylistsOpenAndANewOneIsCreated() {
        playlist("Road Trip", track("t1", "Midnight Drive"), track("t2", "Moonlit Avenue"));
        MainActivity main = launchHome();
        AdapterView<?> user = (AdapterView<?>) main.findViewById(R.id.gridViewUser);

        tapCell(user, 0);
        assertEquals("Road Trip", listName(main));
        assertEquals(2, list(main).getAdapter().getItemCount());
        click(main.findViewById(R.id.bReturn));
        assertTrue(main.findViewById(R.id.homeView).isShown());

        // Cell 1 is the new-playlist cell that follows the one stored playlist.
        tapCell(user, 1);
        Dialog create = dialog();
        ((EditText) create.findViewById(R.id.etPlaylistName)).setText("Gym");
        click(create, R.id.bAdd);
        assertFalse(create.isShowing());
        waitFor(() -> user.getCount() == 3);
        // The newly created playlist comes first, ahead of Road Trip.
        assertEquals("Gym", ((PlayList) user.getItemAtPosition(0)).getName());
    }

    @Test
    public void playlistOptionsQueueCopyAndDelete() {
        playlist("Road Trip", track("t1", "Midnight Drive"));
        MainActivity main = launchHome();
        AdapterView<?> user = (AdapterView<?>) main.findViewById(R.id.gridViewUser);
        tapCell((AdapterView<?>) main.findViewById(R.id.gridViewAuto), 1);
        waitFor(() -> "Sunday Morning".equals(listName(main)));

        // All to the queue.
        click(main.findViewById(R.id.bOption));
        // A trending playlist offers no delete option.
        assertFalse(dialog().findViewById(R.id.bDelete).isShown());
        click(dialog(), R.id.bAddQueue);
        // serve hands the queue intent to MusicService, so state holds the queue it published: the
        // playlist's 5 tracks.
        serve();
        assertEquals(5, state.getTrackQueue().size());

        // All to a playlist.
        click(main.findViewById(R.id.bOption));
        click(dialog(), R.id.bAddPlaylist);
        ListView playlists = (ListView) dialog().findViewById(R.id.listView);
        waitFor(() -> playlists.getChildCount() == 1);
        click(playlists.getChildAt(0));
        // 6 = the 1 seeded track plus the 5 copied from Sunday Morning.
        assertEquals(6, stored("Road Trip").getSize());

        // A user playlist can be deleted.
        click(main.findViewById(R.id.bReturn));
        tapCell(user, 0);
        click(main.findViewById(R.id.bOption));
        click(dialog(), R.id.bDelete);
        assertTrue(main.findViewById(R.id.homeView).isShown());
        // Only the new-playlist cell is left.
        assertEquals(1, user.getCount());
        // Reading the deleted playlist gives size 0 rather than failing.
        assertEquals(0, stored("Road Trip").getSize());
    }

    @Test
    public void deletedTrackLeavesTheUserPlaylist() {
        playlist("Road Trip", track("t1", "Midnight Drive"), track("t2", "Moonlit Avenue"));
        MainActivity main = launchHome();
        tapCell((AdapterView<?>) main.findViewById(R.id.gridViewUser), 0);
        RecyclerView list = list(main);

        tapOption(list, 0);
        // Remembers which of the two tracks the dialog is for, because the check below compares by
        // name.
        String deleted = ((TextView) dialog().findViewById(R.id.title)).getText().toString();
        click(dialog(), R.id.bDelete);
        assertEquals(1, list.getAdapter().getItemCount());
        ArrayList<Track> left = stored("Road Trip").alTracks;
        assertEquals(1, left.size());
        assertFalse(deleted.equals(left.get(0).getTrackName()));
    }

    @Test
    public void everyFourthOpenAfterTheFirstShowsAnAd() {
        MainActivity main = launchHome();
        AdapterView<?> trending = (AdapterView<?>) main.findViewById(R.id.gridViewAuto);
        // The log is still empty before each of the five taps, so the fifth open, the fourth after
        // the first, is the one that logs, and the final check allows exactly one entry.
        for (int open = 1; open <= 5; open++) {
            assertEquals(0, ShadowLog.getLogsForTag("StartAppAd").size());
            tapCell(trending, 2);
            waitFor(() -> main.findViewById(R.id.selectedView).isShown());
            click(main.findViewById(R.id.bReturn));
        }
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
    }
}
