/*
 * Stores YouTube Video models in the videos table, keyed by video id with the model's JSON bytes
 * as the body. Each public method opens the database, does one query or write, and closes it.
 * Inserts and updates both serialize with the model's own factory, and cursorToVideo reads the
 * bytes back with a Gson factory, returning null for rows it cannot parse. Lookups by id,
 * existence checks and deletes use the id column as the sole key. The single instance is obtained
 * through getInstance.
 */
package ro.brasator.box.logic.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.LogUtils;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.model.Video;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import ro.brasator.box.AppApplication;

public class VideosTable {


    private SQLiteDatabase sqLiteDatabase;
    /**
     * Column order matters: cursorToVideo reads the body at index 1.
     */
    private String[] mAllColumns = new String[]{DataBase.KEY_VIDEO_ID, DataBase.KEY_VIDEO_BODY};

    private DataBase dataBase;
    private JsonFactory jsonFactory;

    private VideosTable() {
        dataBase = new DataBase(AppApplication.getContext());
        jsonFactory = new GsonFactory();


    }

    public static VideosTable getInstance() {
        return Loader.INSTANCE;
    }

    /**
     * Sets the shared sqLiteDatabase field used by the calling method. A SQLException is only
     * printed, leaving the field as it was.
     */
    private void open() {
        try {
            sqLiteDatabase = dataBase.getWritableDatabase();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void close() {
        DataBase.getInstance().close();
    }


    /**
     * A null video is ignored. A duplicate id makes insert return -1 and keeps the stored row,
     * because id is the primary key.
     */
    public void createVideoEntry(Video video) {
        if (video == null) {
            return;
        }
        this.open();
        try {
            ContentValues values = new ContentValues();
            values.put(DataBase.KEY_VIDEO_ID, video.getId());
            // The body is written with the model's own factory as bytes, and cursorToVideo
            // parses it back through jsonFactory.
            values.put(DataBase.KEY_VIDEO_BODY, video.getFactory().toByteArray(video));
            // insert row
            sqLiteDatabase.insert(DataBase.TABLE_VIDEOS, null, values);
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
        }
        this.close();
    }

    public List<Video> getAllVideos() {

        this.open();
        List<Video> videos = new ArrayList<>();
        // With no rows the loop never runs and the list is empty. An unparsable body adds a null
        // element rather than being skipped.
        Cursor cursor = sqLiteDatabase.query(DataBase.TABLE_VIDEOS, mAllColumns, null, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Video video = cursorToVideo(cursor);
                videos.add(video);
                cursor.moveToNext();
            }
            cursor.close();
        }
        this.close();

        return videos;
    }

    /**
     * Counts every row of the videos table with the same query as getVideosCount. For example,
     * with two stored videos both methods return 2.
     */
    public int getFavouritesCount() {
        this.open();
        String countQuery = "SELECT  * FROM " + DataBase.TABLE_VIDEOS;
        Cursor cursor = sqLiteDatabase.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        this.close();
        return cnt;
    }

    /**
     * When no row matches, getBlob throws inside cursorToVideo. That exception is swallowed, so
     * the method returns null.
     */
    public Video getVideoById(String video_id) {
        if (video_id == null) {
            return null;
        }
        this.open();
        Video video = null;

        Cursor cursor = sqLiteDatabase.query(DataBase.TABLE_VIDEOS,
                mAllColumns, DataBase.KEY_VIDEO_ID + " = ?", new String[]{video_id}, null, null, null
        );
        if (cursor != null) {
            cursor.moveToFirst();
            video = cursorToVideo(cursor);
            cursor.close();
        }
        this.close();

        return video;

    }

    public boolean hasVideoById(String video_id) {
        if (video_id == null) {
            return false;
        }
        boolean has = false;
        this.open();
        // Existence is decided by whether moveToFirst finds a row; no column is read.
        String selectQuery = "SELECT * FROM " + DataBase.TABLE_VIDEOS + " WHERE " + DataBase.KEY_VIDEO_ID + " =? ";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{video_id});
        if (cursor.moveToFirst()) {
            has = true;
            cursor.close();
        }
        cursor.close();
        this.close();

        return has;
    }

    /**
     * Unlike the channel table, the body is written in the same factory byte form as
     * createVideoEntry, so cursorToVideo reads updated and created rows alike. If no row has this
     * id, nothing is written, because update never inserts.
     */
    public void updateVideo(Video video) {
        if (video == null || video.getId() == null) {
            return;
        }

        this.open();
        try {
            ContentValues values = new ContentValues();
            values.put(DataBase.KEY_VIDEO_ID, video.getId());
            values.put(DataBase.KEY_VIDEO_BODY, video.getFactory().toByteArray(video));
            sqLiteDatabase.update(DataBase.TABLE_VIDEOS, values, DataBase.KEY_VIDEO_ID + " = ?",
                    new String[]{String.valueOf(video.getId())}
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.close();
    }

    /**
     * Deletes by the model's id; nothing happens for a null video or a null id.
     * deleteVideo(String) does the same for a raw id.
     */
    public void deleteVideo(Video video) {
        if (video == null || video.getId() == null) {
            return;
        }
        this.open();
        sqLiteDatabase.delete(DataBase.TABLE_VIDEOS, DataBase.KEY_VIDEO_ID + " = ?",
                new String[]{String.valueOf(video.getId())});
        this.close();
    }

    public void deleteVideo(String video_id) {
        if (video_id == null) {
            return;
        }
        this.open();
        sqLiteDatabase.delete(DataBase.TABLE_VIDEOS, DataBase.KEY_VIDEO_ID + " = ?",
                new String[]{video_id});
        this.close();
    }

    public int getVideosCount() {
        this.open();

        String countQuery = "SELECT  * FROM " + DataBase.TABLE_VIDEOS;
        Cursor cursor = sqLiteDatabase.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        this.close();

        return cnt;
    }


    /**
     * Parses column 1 from bytes into a Video. Any exception, such as from an empty cursor or bad
     * JSON, is dropped and null is returned.
     */
    private Video cursorToVideo(Cursor cursor) {
        Video video = null;
        try {
            byte[] serialized = cursor.getBlob(1);
            final InputStream src = new ByteArrayInputStream(serialized);
            video = jsonFactory.fromInputStream(src, Video.class);
        } catch (Exception e) {

        }
        return video;
    }


    /**
     * Holder class: INSTANCE is created when getInstance first loads Loader, and the class
     * initializer runs only once.
     */
    private static class Loader {

        static volatile VideosTable INSTANCE = new VideosTable();
    }
}
