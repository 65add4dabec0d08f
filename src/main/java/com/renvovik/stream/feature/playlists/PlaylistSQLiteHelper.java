/*
 * Creates and upgrades the local SQLite database, which keeps playlists as one flat table with one
 * row per track per playlist. It also holds the SQL text used against that table. SQLiteOpenHelper
 * calls onCreate for a new file and onUpgrade when the stored version is lower than DB_VERSION.
 */
package com.renvovik.stream.feature.playlists;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PlaylistSQLiteHelper extends SQLiteOpenHelper {

    /**
     * QUERY_DELETE_OLDEST_LAST_PLAYED writes this playlist name straight into its SQL as a quoted
     * literal.
     */
    public static final String PL_LAST_PLAYED = "Last Played";
    public static final String PLAYLIST_TABLE = "PlayLists";
    public static final String COLUMN_PLAYLIST_NAME = "playListName";
    public static final String COLUMN_TRACK_NAME = "trackName";
    public static final String COLUMN_TRACK_URL = "trackUrl";
    public static final String COLUMN_TRACK_DURATION = "trackDuration";
    public static final String COLUMN_IS_DOWNLOADABLE = "isDownloadable";
    public static final String COLUMN_DOWNLOAD_URL = "downloadUrl";
    public static final String COLUMN_ARTWORK_URL = "artworkUrl";
    public static final String COLUMN_TRACK_INSERT_DATE = "trackInsertDate";
    public static final String COLUMN_TRACK_ID = "trackId";
    public static final String COLUMN_TRACK_USER_ID = "userId";

    /**
     * The composite primary key lets one track appear in many playlists, but only once in each.
     * Inserting the same trackId twice under one playlist name breaks the constraint.
     */
    public static final String QUERY_CREATE_PLAYLIST_TABLE =
            "CREATE TABLE " + PLAYLIST_TABLE + " ("
                    + COLUMN_PLAYLIST_NAME + " 'TEXT',"
                    + COLUMN_TRACK_NAME + " 'TEXT',"
                    + COLUMN_TRACK_URL + " 'TEXT',"
                    + COLUMN_TRACK_DURATION + " 'INTEGER',"
                    + COLUMN_IS_DOWNLOADABLE + " 'INTEGER',"
                    + COLUMN_DOWNLOAD_URL + " 'TEXT',"
                    + COLUMN_ARTWORK_URL + " 'TEXT',"
                    + COLUMN_TRACK_INSERT_DATE + " 'INTEGER',"
                    + COLUMN_TRACK_ID + " 'TEXT', "
                    + " " + COLUMN_TRACK_USER_ID + " 'TEXT', "
                    + " PRIMARY KEY (" + COLUMN_TRACK_ID + "," + COLUMN_PLAYLIST_NAME + ")"
                    + " );";

    //TABLE QUERIES
    public static final String QUERY_SELECT_PLAYLIST = "SELECT * FROM " +
            PLAYLIST_TABLE + " WHERE " + COLUMN_PLAYLIST_NAME + " = ? ORDER BY " +
            COLUMN_TRACK_INSERT_DATE + " DESC;";
    /**
     * Returns each playlist name once and skips the name bound to the placeholder.
     */
    public static final String QUERY_READ_ALL_USER_PL = "SELECT DISTINCT " +
            COLUMN_PLAYLIST_NAME + " FROM " + PLAYLIST_TABLE + " WHERE " + COLUMN_PLAYLIST_NAME +
            " != ? ";

    /**
     * This is a WHERE-clause fragment, not a full statement. The subquery finds the oldest insert
     * date among Last Played rows that have a track URL. The outer test compares only
     * trackInsertDate, so every row with that date matches.
     */
    public static final String QUERY_DELETE_OLDEST_LAST_PLAYED = COLUMN_TRACK_INSERT_DATE +
            " IN (SELECT " + COLUMN_TRACK_INSERT_DATE + " FROM " +
            PLAYLIST_TABLE + " WHERE " + COLUMN_PLAYLIST_NAME + " = '" + PL_LAST_PLAYED + "' AND " + COLUMN_TRACK_URL +
            " NOT NULL " + " ORDER BY " + COLUMN_TRACK_INSERT_DATE + " ASC LIMIT 1)";

    // DB INFO
    public static final String TAG = "LOCAL_DB";
    private static final String CREATE_DB = "create table play";
    private static final String DB_NAME = "dbStream.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases the next
     * time they are opened.
     */
    private static final int DB_VERSION = 3;

    public PlaylistSQLiteHelper(final Context ctx) {
        super(ctx, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // New databases get the userId column here directly, so the upgrade step only matters for
        // files created at version 2 or lower.
        db.execSQL(QUERY_CREATE_PLAYLIST_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only an upgrade that ends at version 3 adds the column. A move from 1 to 3 or from 2 to
        // 3 runs it; any other old/new pair leaves the schema unchanged.
        if (oldVersion <= 2 && newVersion == 3) {
            String ADD_USERIDCOLUMN = "ALTER TABLE " + PLAYLIST_TABLE + " ADD COLUMN " + COLUMN_TRACK_USER_ID + " `TEXT`;";
            db.execSQL(ADD_USERIDCOLUMN);
        }
    }
}
