/*
 * Tests the options dialog opened for a track. It checks which buttons show for each list and
 * track, adding to a new or existing playlist, queueing and removing, sharing, opening the
 * uploader's profile, and downloading behind a permission request. Most tests call options()
 * first, which stores the main screen and its "night" search results in fields. result() then
 * reads those fields, so it works only after options().
 */
package com.renvovik.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvovik.stream.feature.mainscreen.MainActivity;
import com.renvovik.stream.feature.tracklists.Track;
import com.renvovik.stream.feature.tracklists.TrackRecyclerAdapter;
import com.renvovik.stream.feature.user.UserActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class TrackOptionsTest extends AppTest {

    /**
     * Set by options(); it stays null until then.
     */
    private MainActivity main;
    private RecyclerView results;

    /** Opens the options of a "night" search result; result 0 is downloadable, 2 is not. */
    private Dialog options(int position) {
        main = launch();
        results = search(main, "night", 20);
        tapOption(results, position);
        return dialog();
    }

    /**
     * Reads the track at the given position from the adapter's list, so it must follow options();
     * before that, results is null.
     */
    private Track result(int position) {
        return ((TrackRecyclerAdapter) results.getAdapter()).getTracks().get(position);
    }

    /**
     * The resource entry name is the assertion message, so a failure names the view. isShown() is
     * also false when any parent is hidden.
     */
    private static void assertShown(Dialog dialog, boolean shown, int... ids) {
        for (int id : ids) {
            assertEquals(dialog.getContext().getResources().getResourceEntryName(id), shown, dialog.findViewById(id).isShown());
        }
    }

    /**
     * Waits until more rows than the position exist before clicking. getChildAt counts only
     * rendered rows, so the position must be on screen.
     */
    private static void pick(Dialog addToPlaylist, int position) {
        ListView playlists = (ListView) addToPlaylist.findViewById(R.id.listView);
        waitFor(() -> playlists.getChildCount() > position);
        click(playlists.getChildAt(position));
    }

    @Test
    public void optionsFollowTheListType() {
        Dialog search = options(0);
        assertEquals(result(0).getTrackName(), ((TextView) search.findViewById(R.id.title)).getText().toString());
        assertShown(search, true, R.id.bAddPlaylist, R.id.bAddQueue, R.id.bUser, R.id.bShare, R.id.bDownload, R.id.bCancel);
        assertShown(search, false, R.id.bDelete, R.id.bRemoveQueue, R.id.bClearQueue, R.id.bGenerate);
        click(search, R.id.bCancel);
        assertFalse(search.isShowing());

        // Result 2 is not downloadable, so its dialog hides Download.
        tapOption(results, 2);
        assertShown(dialog(), false, R.id.bDownload);

        // A queued track offers removal instead of queueing.
        tapRow(results, 0);
        serve();
        tapOption((RecyclerView) main.findViewById(R.id.rvQueue), 0);
        assertShown(dialog(), true, R.id.bAddPlaylist, R.id.bRemoveQueue);
        assertShown(dialog(), false, R.id.bAddQueue, R.id.bDelete);
    }

    @Test
    public void addToPlaylistPicksOneOrCreatesOne() {
        // The playlist is stored before launch, so it is the only entry, at row 0, in the picker.
        HomeTest.playlist("Road Trip");
        Dialog options = options(1);
        click(options, R.id.bAddPlaylist);
        // Choosing Add to playlist closes the options dialog before the picker opens.
        assertFalse(options.isShowing());
        pick(dialog(), 0);
        // Compares the stored playlist's first track with result 1 through the Track class's
        // equals.
        assertEquals(result(1), HomeTest.stored("Road Trip").alTracks.get(0));

        tapOption(results, 3);
        click(dialog(), R.id.bAddPlaylist);
        click(dialog(), R.id.bNewPlaylist);
        ((EditText) dialog().findViewById(R.id.etPlaylistName)).setText("Gym");
        click(dialog(), R.id.bAdd);
        // The list comes back with the new playlist in it.
        ListView playlists = (ListView) dialog().findViewById(R.id.listView);
        // Two rows means "Road Trip" plus the new "Gym". The loop finds "Gym" by its text because
        // the test does not rely on the row order.
        waitFor(() -> playlists.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            if ("Gym".equals(((TextView) playlists.getChildAt(i)).getText().toString())) {
                pick(dialog(), i);
            }
        }
        assertEquals(result(3), HomeTest.stored("Gym").alTracks.get(0));
    }

    @Test
    public void queueOptionsAddAndRemove() {
        click(options(1), R.id.bAddQueue);
        serve();
        // After serve() the queue holds exactly the one track that was added, and the removal
        // below leaves it empty.
        assertEquals(1, state.getTrackQueue().size());
        assertEquals(result(1), state.getTrackQueue().get(0));

        tapOption((RecyclerView) main.findViewById(R.id.rvQueue), 0);
        click(dialog(), R.id.bRemoveQueue);
        serve();
        assertTrue(state.getTrackQueue().isEmpty());
    }

    @Test
    public void shareSendsTheDynamicLink() {
        click(options(1), R.id.bShare);
        Intent send = nextActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share text ends in the built link, whose query carries the deep link with the
        // track's id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://YOUR_LINK_DOMAIN.app.goo.gl/?link=https://share.example/trackshare?track_id=" + result(1).getTrackId()));
    }

    @Test
    public void userOptionOpensTheUsersProfile() {
        click(options(1), R.id.bUser);
        Intent profile = nextActivity();
        assertEquals(UserActivity.class.getName(), profile.getComponent().getClassName());
        Activity user = start(profile);
        RecyclerView tracks = user.findViewById(R.id.recyclerView);
        // The profile is expected to list 22 tracks by this user under the name "Night Owl".
        waitFor(() -> tracks.getAdapter().getItemCount() == 22);
        assertEquals("Night Owl", ((TextView) user.findViewById(R.id.tvUserName)).getText().toString());

        tapRow(tracks, 4);
        serve();
        // Tapping row 4 makes t5 the current track. After 1.5 seconds its isPlaying marker is
        // expected in mainColor.
        assertEquals("t5", state.getCurrentTrack().getTrackId());
        run(Duration.ofMillis(1500));
        assertEquals(app().getResources().getColor(R.color.mainColor), ((ColorDrawable) tracks
                .findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.isPlaying).getBackground()).getColor());
        // t5 is downloadable, but Download needs the main screen as owner.
        tapOption(tracks, 4);
        assertShown(dialog(), true, R.id.bAddQueue, R.id.bShare);
        assertShown(dialog(), false, R.id.bDownload);

        // FanBurstServer answers 404 for an id it does not hold, and the profile is expected to
        // show the "Error loading user" toast.
        UserActivity.start(app(), "nobody");
        start(nextActivity());
        waitFor(() -> "Error loading user".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void downloadAsksPermissionThenQueuesTheFile() {
        // On a device this app (target 25) keeps legacy storage and may download into a folder
        // of its own; Robolectric's request takes standard folders only, so it is told of this one.
        String standard = Environment.STANDARD_DIRECTORIES[0];
        Environment.STANDARD_DIRECTORIES[0] = "/dBstream/";
        try {
            download();
        } finally {
            // Restored in finally, so later tests see the standard list even when an assertion
            // fails.
            Environment.STANDARD_DIRECTORIES[0] = standard;
        }
    }

    private void download() {
        click(options(0), R.id.bDownload);
        // Download first asks for WRITE_EXTERNAL_STORAGE with request code 88; the same code is
        // passed back in both results below.
        assertEquals(88, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        main.onRequestPermissionsResult(88, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        // A denied result only shows a toast and queues nothing.
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());

        main.onRequestPermissionsResult(88, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(0));
        assertEquals(result(0).getTrackName(), request.getTitle());
        assertEquals(result(0).getTrackUrl(), request.getUri().toString());
        // Once granted, the request is named after the track, fetches its url, and saves "<track
        // name>.mp3" under /dBstream/.
        assertTrue(request.getDestination().getPath().endsWith("/dBstream/" + result(0).getTrackName() + ".mp3"));

        main.downloadTrack(result(2));
        assertEquals("This track is not downloadble!", ShadowToast.getTextOfLatestToast());
        // A non-downloadable track shows the toast and adds no second request, so the count stays
        // 1.
        assertEquals(1, shadowOf(downloads).getRequestCount());

        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // idle() lets the receiver handle the broadcast before the toast is read; a notification
        // click is expected to open the system downloads view.
        idle();
        assertEquals("Track Downloaded to STORAGE/dBStream/", ShadowToast.getTextOfLatestToast());
        app().sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        idle();
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, nextActivity().getAction());
    }
}
