/*
 * Exercises PlaylistDataSource on Robolectric's SQLite: one copy of a track per playlist, newest
 * insert first, deleting one track or a whole playlist, the last-played list kept out of user
 * playlists, and upgrading a version-2 database. Tests open the source themselves, and @After
 * closes it. The two tracks differ in downloadable flag and artwork, so the round-trip checks see
 * those columns.
 */
package com.renvovik.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.renvovik.stream.feature.playlists.PlayList;
import com.renvovik.stream.feature.playlists.PlaylistDataSource;
import com.renvovik.stream.feature.playlists.PlaylistSQLiteHelper;
import com.renvovik.stream.feature.tracklists.Track;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlaylistDatabaseTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PlaylistDataSource db = new PlaylistDataSource(app);
    private final Track a = new Track("A", "http://a", 61000, true, null, "http://a.png", "t1", "u1");
    private final Track b = new Track("B", "http://b", 62000, false, null, null, "t2", "u2");

    @After
    public void close() {
        db.close();
    }

    private ArrayList<Track> tracks(String playlist) {
        // Every read goes through the UserPlayList type, the last-played list included.
        return db.readPlayList(playlist, PlayList.PlayListType.UserPlayList).alTracks;
    }

    @Test
    public void aTrackIsOncePerPlaylistAndTheNewestComesFirst() throws InterruptedException {
        db.open();
        assertTrue(db.insertPlayList("Mix"));
        assertTrue(db.insertTrackIntoPlayList(a, "Mix"));
        // Insert times are whole seconds of the real clock.
        Thread.sleep(1000);
        assertTrue(db.insertTrackIntoPlayList(b, "Mix"));
        // The same track is refused a second time in one playlist but accepted in another.
        assertFalse(db.insertTrackIntoPlayList(a, "Mix"));
        assertTrue(db.insertTrackIntoPlayList(a, "Other"));

        assertEquals(Arrays.asList(b, a), tracks("Mix"));
        // Index 1 is a, the older insert; each column is then checked on its own, beyond list
        // equality.
        Track stored = tracks("Mix").get(1);
        assertEquals("A", stored.getTrackName());
        assertEquals("http://a", stored.getTrackUrl());
        assertEquals(61000, stored.getTrackDuration());
        assertTrue(stored.isDownloadable());
        assertEquals("http://a.png", stored.getArtworkUrl());
        assertEquals("u1", stored.getUserId());
        assertFalse(tracks("Mix").get(0).isDownloadable());
    }

    @Test
    public void deletesOneTrackOrAWholePlaylistAndLeavesLastPlayedOut() {
        db.open();
        db.insertPlayList("Mix");
        db.insertTracksIntoPlaylist(new ArrayList<>(Arrays.asList(a, b)), "Mix");
        // The last-played list gets its own copy of a, which a deletion from Mix must not touch.
        db.insertTrackIntoPlayList(a, PlaylistSQLiteHelper.PL_LAST_PLAYED);

        assertTrue(db.deleteTrackFromPlayList("Mix", a));
        assertEquals(Arrays.asList(b), tracks("Mix"));
        assertEquals(Arrays.asList(a), tracks(PlaylistSQLiteHelper.PL_LAST_PLAYED));
        ArrayList<PlayList> user = db.readAllUserPlaylists();
        // Only Mix is listed: PL_LAST_PLAYED holds a track but is not counted as a user playlist.
        assertEquals(1, user.size());
        assertEquals("Mix", user.get(0).getName());

        db.deletePlayList("Mix");
        assertTrue(db.readAllUserPlaylists().isEmpty());
        // Deleting the playlist also removes its rows, so its size reads 0.
        assertEquals(0, db.getPlaylistSize("Mix"));
    }

    @Test
    public void upgradeFromVersionTwoKeepsTheRowsAndAddsTheUserId() {
        // Creating the file by hand under the data source's name, with version 2, makes db.open()
        // find an existing old database and upgrade it rather than create a new one.
        SQLiteDatabase old = app.openOrCreateDatabase("dbStream.db", 0, null);
        // The version-2 table has no userId column; the upgrade must keep this row and add that
        // column.
        old.execSQL("CREATE TABLE PlayLists (playListName 'TEXT', trackName 'TEXT', trackUrl 'TEXT',"
                + " trackDuration 'INTEGER', isDownloadable 'INTEGER', downloadUrl 'TEXT', artworkUrl 'TEXT',"
                + " trackInsertDate 'INTEGER', trackId 'TEXT', PRIMARY KEY (trackId, playListName));");
        old.execSQL("INSERT INTO PlayLists VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[] {"Old", "B", "http://b", 62000, 0, null, null, 1, "t2"});
        old.setVersion(2);
        old.close();

        db.open();
        assertEquals(Arrays.asList(b), tracks("Old"));
        assertEquals("http://b", tracks("Old").get(0).getTrackUrl());
        // Inserting after the upgrade stores and reads back the user id, so the new column exists.
        assertTrue(db.insertTrackIntoPlayList(a, "Mix"));
        assertEquals("u1", tracks("Mix").get(0).getUserId());
    }
}
