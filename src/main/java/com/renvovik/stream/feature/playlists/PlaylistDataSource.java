/*
 * Stores playlists and their tracks in one SQLite table, PlayLists, where each row carries a
 * playlist name plus optional track columns. A playlist is created as a row holding only its name.
 * Tracks are further rows with the same name, stamped with an insert time in seconds. The readers
 * rebuild PlayList and Track objects from those rows. open must be called before any other method,
 * because every query goes through the database field it sets.
 */
package com.renvovik.stream.feature.playlists;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renvovik.stream.feature.tracklists.Track;

import java.util.ArrayList;

public class PlaylistDataSource {

    // Database fields

    private SQLiteDatabase database;
    /**
     * Owns the connection: open gets the writable database from it, and close closes it.
     */
    private PlaylistSQLiteHelper dbHelper;

    public PlaylistDataSource(Context context) {
        dbHelper = new PlaylistSQLiteHelper(context);
    }

    public boolean insertPlayList(String playlistName){

        // Stays false if insertOrThrow throws, so the method returns false instead of passing the
        // SQLException on, for example when the row breaks a table constraint.
        boolean playlistDidCreate = false;

        try{
            Log.i("LOCAL_DB", "TRENDING_PLAYLIST CREATED");

            ContentValues values = new ContentValues();
            // Only the name is written, so this header row has a null trackUrl and readPlayList
            // leaves it out of the track list.
            values.put("playListName", playlistName);

            database.insertOrThrow("PlayLists", null,values);

            playlistDidCreate = true;
        } catch (SQLException e) {
            e.printStackTrace();
            Log.i("LOCAL_DB", "ERROR CREATING TRENDING_PLAYLIST (already exists");
        }

        return playlistDidCreate;
    }

    public void deletePlayList(String playlistName){
        // Removes every row with that name, so the header row and all of the playlist's tracks go
        // together.
        database.delete("PlayLists",
                "playListName= ? ", new String[]{playlistName});
        Log.i("LOCAL_DB", "DELETING TRENDING_PLAYLIST");
    }

    public boolean insertTrackIntoPlayList(Track track, String playlistName) {
        Log.i("LOCAL_DB", "INSERTING track INTO " + playlistName);

        ContentValues values = new ContentValues();
        values.put("playListName", playlistName);
        values.put("trackName", track.getTrackName());
        values.put("trackUrl", track.getTrackUrl());
        values.put("trackDuration", track.getTrackDuration());
        // SQLite stores the boolean as 1 or 0, and readPlayList and readTrack turn it back into a
        // boolean by comparing with 1.
        values.put("isDownloadable", track.isDownloadable());
        values.put("downloadUrl", track.getDownloadUrl());
        values.put("artworkUrl", track.getArtworkUrl());
        values.put("trackId", track.getTrackId());
        values.put("userId", track.getUserId());
        // Stored in whole seconds, so 1500 ms and 1999 ms both become 1. Tracks added within the
        // same second share a value, and readPlayList's sort does not order them among themselves.
        values.put("trackInsertDate", System.currentTimeMillis() / 1000);
        try {
            database.insertOrThrow("PlayLists", null,values);
            return true;
        } catch (SQLException e) {
            Log.i("LOCAL_DB", "Error adding track:" + track.getTrackName());
            e.printStackTrace();
            return false;
        }

    }

    public void insertPlaylistIntoPlaylist(PlayList srcPlaylist, PlayList destPlaylist){
        // Each track is inserted on its own under the destination's name; a failed insert is only
        // logged, and the loop goes on.
        for(Track track : srcPlaylist.alTracks){

            insertTrackIntoPlayList(track, destPlaylist.getName());
        }
    }

    public void insertTracksIntoPlaylist(ArrayList<Track> alTracks, String playlistName){
        for(Track track : alTracks ){
            insertTrackIntoPlayList(track, playlistName);
        }
    }

    public boolean deleteTrackFromPlayList(String playlistName, Track track){
        try{
            // Matches on trackId and playlist name, so the same track in other playlists stays.
            // The method returns true whenever delete does not throw, even if no row matched.
            database.delete("PlayLists",
                    "trackId= ? AND playListName= ?",
                    new String[]{track.getTrackId(), playlistName});
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    //retrieve a playlist from the database based on the playlistName
    public PlayList readPlayList(String playListName, PlayList.PlayListType playListType){

        PlayList playList = new PlayList(playListName, playListType);
        // Newest tracks come first because rows are sorted by insert time in seconds, descending.
        String query = "SELECT * FROM PlayLists WHERE playListName = ? ORDER BY trackInsertDate DESC;";
        Cursor cursor = database.rawQuery(query, new String[]{playListName});

        while(cursor.moveToNext()){
            String trackName = cursor.getString(cursor.getColumnIndex("trackName"));
            String trackUrl = cursor.getString(cursor.getColumnIndex("trackUrl"));
            long trackDuration = cursor.getLong(cursor.getColumnIndex("trackDuration"));

            int isDownloadableInt = cursor.getInt(cursor.getColumnIndex("isDownloadable"));
            // Any stored value other than 1 gives false.
            boolean isDownloadable = (isDownloadableInt == 1);

            String downloadUrl = cursor.getString(cursor.getColumnIndex("downloadUrl"));
            String artworkUrl = cursor.getString(cursor.getColumnIndex("artworkUrl"));
            String trackId = cursor.getString(cursor.getColumnIndex("trackId"));
            String userId = cursor.getString(cursor.getColumnIndex("userId"));

            Track newTrack = new Track(trackName, trackUrl, trackDuration, isDownloadable, downloadUrl, artworkUrl, trackId, userId);

            //rows without a track url are skipped
            if(newTrack.trackUrl != null){
                playList.alTracks.add(newTrack);
            }
        }
        cursor.close();
        return playList;
    }

    public Track readTrack(String trackUrl){
        Track trackFromDB = null;

        // Searches every playlist, not one in particular.
        String query = "Select * FROM PlayLists WHERE trackUrl = ?";
        Cursor result = database.rawQuery(query, new String[] {trackUrl});

        // If several rows share the URL, each one overwrites trackFromDB, so the last row the
        // cursor returns wins. With no match, the result stays null.
        while(result.moveToNext()){
            String trackName = result.getString(result.getColumnIndex("trackName"));
            long trackDuration = result.getLong(result.getColumnIndex("trackDuration"));

            int isDownloadableInt = result.getInt(result.getColumnIndex("isDownloadable"));
            boolean isDownloadable = (isDownloadableInt == 1);

            String downloadUrl = result.getString(result.getColumnIndex("downloadUrl"));
            String artworkUrl = result.getString(result.getColumnIndex("artworkUrl"));
            String trackId = result.getString(result.getColumnIndex("trackId"));

            String  userId = result.getString(result.getColumnIndex("userId"));

            // The trackUrl argument is used rather than a value read from the row; the WHERE
            // clause makes them equal.
            trackFromDB = new Track(trackName, trackUrl, trackDuration, isDownloadable, downloadUrl, artworkUrl, trackId, userId);
        }
        //close the cursor
        result.close();

        return trackFromDB;
    }

    //reads all the user playlists from the database and returns them as an ArrayList<PlayList>
    public ArrayList<PlayList> readAllUserPlaylists(){

        ArrayList<PlayList> alPlayLists = new ArrayList<>();
        ArrayList<String> alPlaylistNames = new ArrayList<>();

        // Last Played is bound as a parameter and excluded, so it never appears among user
        // playlists. Names also come from header rows, so a playlist without tracks still appears,
        // with an empty list.
        String distinctPlaylistsQuery = "SELECT DISTINCT playListName FROM PlayLists WHERE playListName != ? ";
        Cursor distinctPlaylistNamesResults = database.rawQuery(distinctPlaylistsQuery, new String[] {"Last Played"});

        //iterate through each playlistName and add it to the string arraylist
        while(distinctPlaylistNamesResults.moveToNext()){
            String playListName = distinctPlaylistNamesResults.getString(0);
            alPlaylistNames.add(playListName);
        }
        //close the recorset
        distinctPlaylistNamesResults.close();

        //for each playlistname in the arraylist, retrieve the playlist from the database and add it to the arraylist of playlists
        for(String playListName : alPlaylistNames){
            // Each name costs one more query, and every playlist is typed as UserPlayList.
            alPlayLists.add(readPlayList(playListName, PlayList.PlayListType.UserPlayList));
        }
        return alPlayLists;
    }

    public int getPlaylistSize(String playListName){
        // Count(*) includes the header row written by insertPlayList. A playlist created that way
        // and given 3 tracks counts 4, while readPlayList returns 3 tracks for it.
        String query = "Select Count(*) FROM PlayLists WHERE playListName = ?";

        int size = 0;

        Cursor result = database.rawQuery(query, new String[] {playListName});
        // A COUNT query always yields exactly one row, so moveToFirst succeeds even for an unknown
        // name, which gives 0.
        result.moveToFirst();
        size = result.getInt(0);
        result.close();

        return size;
    }

    public void testDelete(){
        // The subquery finds the oldest Last Played insert time among rows that have a track URL.
        // The outer clause then deletes every row in the table, in any playlist, with that same
        // time. If Last Played has no track rows, the IN list is empty and nothing is deleted.
        String query = "trackInsertDate IN (SELECT trackInsertDate FROM PlayLists WHERE playListName = 'Last Played' AND trackUrl NOT NULL  ORDER BY trackInsertDate ASC LIMIT 1)";
        // The query is the WHERE clause of the delete.
        database.delete("PlayLists", query, null);
    }




    //opens the database for writing
    public void open() throws SQLException {
            // Must run before any read or write, since those methods use this field without
            // checking it.
            database = dbHelper.getWritableDatabase();

    }

    public void close() {
        // Closing the helper also closes the database that open returned; call open again before
        // using this object.
        dbHelper.close();
    }



    public String test() {
        // Picks the newest Last Played insert time among rows with a track URL and returns it as
        // text.
        String query = "SELECT trackInsertDate FROM PlayLists WHERE playListName = 'Last Played' AND trackUrl NOT NULL  ORDER BY trackInsertDate DESC LIMIT 1";
        Cursor result = database.rawQuery(query, null);
        // null when there is no such row
        String date = result.moveToFirst() ? result.getString(0) : null;
        result.close();

        return date;
    }
}
