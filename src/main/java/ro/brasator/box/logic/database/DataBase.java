/*
 * Defines the SQLite file shared by the video and channel tables: its name, its version, and two
 * tables that each map a text id primary key to a serialized body. SQLiteOpenHelper runs onCreate
 * the first time the file is opened, and onUpgrade when DATABASE_VERSION rises above the version
 * stored in the file.
 */
package ro.brasator.box.logic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ro.brasator.box.AppApplication;

public class DataBase extends SQLiteOpenHelper {
    static final String TABLE_VIDEOS = "videos";
    static final String KEY_VIDEO_ID = "id";
    static final String KEY_VIDEO_BODY = "body";
    static final String TABLE_CHANNELS = "channels";
    static final String KEY_CHANNEL_ID = "id";
    static final String KEY_CHANNEL_BODY = "body";
    private static final String DATABASE_NAME = "YouTubePlayerBox.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * The videos body column is BLOB while the channels body column is VARCHAR. Both are NOT NULL,
     * so a row without a body is rejected.
     */
    private static final String CREATE_TABLE_VIDEOS = "CREATE TABLE "
            + TABLE_VIDEOS + "(" + KEY_VIDEO_ID + " VARCHAR PRIMARY KEY, " +
            KEY_VIDEO_BODY + " BLOB NOT NULL " + ");";
    private static final String CREATE_TABLE_CHANNELS = "CREATE TABLE "
            + TABLE_CHANNELS + "(" + KEY_CHANNEL_ID + " VARCHAR PRIMARY KEY, " +
            KEY_CHANNEL_BODY + " VARCHAR NOT NULL " + ");";
    private static DataBase dataBase;

    /**
     * Lazily built shared helper. The table classes build their own helpers for opening, but close
     * through this one.
     */
    public static synchronized DataBase getInstance() {

        if (dataBase == null) {
            dataBase = new DataBase(AppApplication.getContext());
        }
        return dataBase;
    }

    DataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Each table keeps its own helper on this file, so the helpers open it one at a time: only the
     * first creates the tables.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        synchronized (DataBase.class) {
            return super.getWritableDatabase();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_VIDEOS);
        db.execSQL(CREATE_TABLE_CHANNELS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_VIDEOS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHANNELS);

    }
}
