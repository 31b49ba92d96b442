/*
 * Stores YouTube Channel models in the channels table of the app's SQLite file, keyed by channel
 * id with the serialized model as the body. Every public method opens the database through its
 * helper, runs one query or write, and closes it again, so no cursor outlives a call. The opened
 * handle is kept in a shared field between those steps. Bodies go in as the model's JSON bytes and
 * come back through cursorToChannel, which turns unreadable rows into null. The single instance is
 * reached through getInstance.
 */
package ro.brasator.box.logic.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.LogUtils;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.model.Channel;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import ro.brasator.box.AppApplication;
import ro.brasator.box.utils.gson.AppGson;

public class ChannelsTable {


    private SQLiteDatabase sqLiteDatabase;
    /**
     * Projection for queries. cursorToChannel reads the body by index 1, so the body must stay
     * second in this array.
     */
    private String[] mAllColumns = new String[]{DataBase.KEY_CHANNEL_ID, DataBase.KEY_CHANNEL_BODY};

    private DataBase dataBase;
    private JsonFactory jsonFactory;

    private ChannelsTable() {
        dataBase = new DataBase(AppApplication.getContext());
        jsonFactory = new GsonFactory();


    }

    public static ChannelsTable getInstance() {
        return Loader.INSTANCE;
    }

    /**
     * Stores the handle in sqLiteDatabase for the calling method. If opening throws SQLException
     * it is only printed, and the field keeps its earlier value.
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
     * Because id is the primary key, inserting an id that is already stored makes insert return -1
     * and leaves the old row in place. updateChannel is the path for replacing a body.
     */
    public void createChannelEntry(Channel channel) {
        //TODO FIXNULL CASE
        this.open();
        try {
            ContentValues values = new ContentValues();
            values.put(DataBase.KEY_CHANNEL_ID, getId(channel));
            // The body is written with the model's own factory as bytes, and cursorToChannel
            // parses it back through jsonFactory.
            values.put(DataBase.KEY_CHANNEL_BODY, channel.getFactory().toByteArray(channel));
            // insert row
            sqLiteDatabase.insert(DataBase.TABLE_CHANNELS, null, values);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.close();
    }

    public List<Channel> getAllChannels() {

        this.open();
        List<Channel> channels = new ArrayList<>();
        // On an empty table, isAfterLast is true at once, so the result is an empty list. Rows
        // whose body fails to parse are added as null entries rather than skipped.
        Cursor cursor = sqLiteDatabase.query(DataBase.TABLE_CHANNELS, mAllColumns, null, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Channel channel = cursorToChannel(cursor);
                channels.add(channel);
                cursor.moveToNext();
            }
            cursor.close();
        }
        this.close();

        return channels;
    }

    public int getChannelsCount() {
        this.open();
        // The count comes from the cursor of a full select, so every row is loaded just to count
        // it. For example, three stored channels give 3.
        String countQuery = "SELECT  * FROM " + DataBase.TABLE_CHANNELS;
        Cursor cursor = sqLiteDatabase.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();
        this.close();
        return cnt;
    }

    /**
     * When no row matches, moveToFirst fails and getBlob throws inside cursorToChannel. That
     * exception is swallowed, so the method returns null.
     */
    public Channel getChannelById(String channel_id) {
        if (channel_id == null) {
            return null;
        }
        this.open();
        Channel channel = null;

        Cursor cursor = sqLiteDatabase.query(DataBase.TABLE_CHANNELS,
                mAllColumns, DataBase.KEY_CHANNEL_ID + " = ?", new String[]{channel_id}, null, null, null
        );
        if (cursor != null) {
            cursor.moveToFirst();
            channel = cursorToChannel(cursor);
            cursor.close();
        }
        this.close();

        return channel;

    }

    public boolean hasChannelById(String channel_id) {
        if (channel_id == null) {
            return false;
        }
        boolean has = false;
        this.open();
        // Only whether the cursor has a first row matters; the row contents are never read.
        String selectQuery = "SELECT * FROM " + DataBase.TABLE_CHANNELS + " WHERE " + DataBase.KEY_CHANNEL_ID + " =? ";
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{channel_id});
        if (cursor.moveToFirst()) {
            has = true;
            cursor.close();
        }
        cursor.close();
        this.close();

        return has;
    }

    /**
     * update() changes only an existing row. The body here is the Gson JSON string, not the
     * factory bytes used by createChannelEntry.
     */
    public void updateChannel(Channel channel) {
        if (channel == null || getId(channel) == null) {
            return;
        }

        this.open();

        ContentValues values = new ContentValues();
        values.put(DataBase.KEY_CHANNEL_ID, getId(channel));
        values.put(DataBase.KEY_CHANNEL_BODY, AppGson.getInstance().objectToJson(channel));
        sqLiteDatabase.update(DataBase.TABLE_CHANNELS, values, DataBase.KEY_CHANNEL_ID + " = ?",
                new String[]{getId(channel)});

        this.close();
    }

    public void deleteChannel(Channel channel) {
        if (channel == null || channel.getId() == null) {
            return;
        }
        this.open();
        sqLiteDatabase.delete(DataBase.TABLE_CHANNELS, DataBase.KEY_CHANNEL_ID + " = ?",
                new String[]{String.valueOf(channel.getId())});
        this.close();
    }

    public void deleteChannel(String channel_id) {
        if (channel_id == null) {
            return;
        }
        this.open();
        sqLiteDatabase.delete(DataBase.TABLE_CHANNELS, DataBase.KEY_CHANNEL_ID + " = ?",
                new String[]{channel_id});
        this.close();
    }


    /**
     * Reads column 1 as bytes and parses it into a Channel with the Gson-based factory. Any
     * failure, including a missing row or a malformed body, is swallowed and yields null.
     */
    private Channel cursorToChannel(Cursor cursor) {
        Channel channel = null;
        try {
            byte[] serialized = cursor.getBlob(1);
            final InputStream src = new ByteArrayInputStream(serialized);
            channel = jsonFactory.fromInputStream(src, Channel.class);
        } catch (Exception e) {

        }
        return channel;
    }

    /**
     * Starts from an empty string, so an exception from getId, such as one for a null channel, is
     * logged and "" is returned instead of the exception propagating. A channel whose id is null
     * still returns null.
     */
    private String getId(Channel channel) {
        String id = "";

        try {
            id = channel.getId();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return id;
    }

    /**
     * Holder class: the JVM builds INSTANCE when getInstance first touches Loader. Class
     * initialization runs only once, even under concurrent first calls.
     */
    private static class Loader {

        static volatile ChannelsTable INSTANCE = new ChannelsTable();
    }
}
