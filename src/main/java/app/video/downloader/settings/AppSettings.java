/*
 * Keeps one SQLite row per download behind a single shared helper returned by getInstance.
 * saveDownload copies a Download_Modal's fields into a row, either inserting a new one or updating
 * an existing one depending on its flag. The read methods rebuild modals from rows in _id order.
 * The unfinished list and the running count both depend on key_progress reaching 100 and on
 * key_is_in_pause being 0, so writers must keep those two columns current.
 */
package app.video.downloader.settings;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drasavik.frremp4videodownloader.Modals.Download_Modal;

import java.util.ArrayList;
import java.util.List;

/**
 * The download-record store: one row of table downloadFileDetails per download, read and written
 * as Download_Modal.
 */
public class AppSettings extends SQLiteOpenHelper {
    /**
     * getInstance fills this with a helper built on the application context. Calling the public
     * constructor directly makes a separate helper.
     */
    public static AppSettings instance;

    public AppSettings(Context context) {
        // This opens database file downloadDatabase at schema version 1; onCreate runs only when
        // that file does not exist yet.
        super(context, "downloadDatabase", null, 1);
    }

    public static synchronized AppSettings getInstance(Context context) {
        // synchronized makes the null check and the creation one step, so two threads cannot each
        // create a helper.
        if (instance == null) {
            instance = new AppSettings(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Sizes are INTEGER columns, which SQLite stores as 64-bit values, matching the long casts
        // in saveDownload and getLong in query.
        db.execSQL("CREATE TABLE downloadFileDetails (_id INTEGER PRIMARY KEY AUTOINCREMENT, key_name TEXT,"
                + " key_icon TEXT, key_url TEXT, key_down_id INTEGER, key_total_size INTEGER,"
                + " key_current_size INTEGER, key_percent INTEGER, key_progress INTEGER, key_speed INTEGER,"
                + " key_is_in_pause INTEGER, key_file_location TEXT, key_last_modification TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Inserts the modal as a new row, or with addInDB updates its stored row (by its _id, else by
     * the given task id).
     */
    public void saveDownload(int downloadId, Download_Modal modal, boolean addInDB) {
        ContentValues values = new ContentValues();
        values.put("key_name", modal.getName());
        values.put("key_icon", modal.getIcon());
        values.put("key_url", modal.getUrl());
        values.put("key_down_id", modal.getDownloadId());
        values.put("key_total_size", (long) modal.getTotalSize());
        values.put("key_current_size", (long) modal.getCurrentSize());
        values.put("key_percent", modal.getPercent());
        values.put("key_progress", modal.getProgress());
        values.put("key_speed", modal.getSpeed());
        values.put("key_is_in_pause", modal.getIsInPause());
        values.put("key_file_location", modal.getLocalFilePath());
        values.put("key_last_modification", modal.getLastModification());
        SQLiteDatabase db = getWritableDatabase();
        // When addInDB is false, a row is inserted and its new _id is written back into
        // modal.fileId, so later saves of this modal update that row by _id.
        if (!addInDB) {
            modal.fileId = (int) db.insert("downloadFileDetails", null, values);
        } else if (modal.getFileId() != 0) {
            // A modal that already knows its _id is updated by that key, and downloadId is not
            // used.
            db.update("downloadFileDetails", values, "_id=?", new String[]{String.valueOf(modal.getFileId())});
        } else {
            // A fileId of 0 means the modal never got its row id, so the row is matched by
            // key_down_id instead; every row with that task id is updated, and nothing changes if
            // none match.
            db.update("downloadFileDetails", values, "key_down_id=?", new String[]{String.valueOf(downloadId)});
        }
    }

    /**
     * The row of the running task with this id, or null.
     */
    public Download_Modal getDownloadById(int downloadId) {
        // If several rows share a task id, the one with the lowest _id is returned, because query
        // orders by _id.
        List<Download_Modal> list = query("key_down_id=?", new String[]{String.valueOf(downloadId)});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The downloads not finished yet: running, paused, queued or failed.
     */
    public List<Download_Modal> getDownloads() {
        // A download saved with progress 100 drops out of this list, while one at 99 stays.
        return query("key_progress<100", null);
    }

    /**
     * How many downloads are running: not paused, queued or finished.
     */
    public int getDownloadCount() {
        // Only rows with key_is_in_pause exactly 0 and progress under 100 are counted; for
        // example, a row with pause 1 and progress 40 is left out.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "downloadFileDetails",
                "key_is_in_pause=0 AND key_progress<100");
    }

    /**
     * False once a download of that name is stored.
     */
    public boolean canDownload(String name) {
        // The name must match exactly, and finished rows count too, so a completed download also
        // blocks the same name.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "downloadFileDetails", "key_name=?",
                new String[]{name}) == 0;
    }

    private List<Download_Modal> query(String selection, String[] args) {
        List<Download_Modal> list = new ArrayList<>();
        // try-with-resources closes the cursor even if getColumnIndexOrThrow throws for a missing
        // column.
        try (Cursor cursor = getReadableDatabase().query("downloadFileDetails", null, selection, args, null, null, "_id")) {
            while (cursor.moveToNext()) {
                // The arguments must follow the Download_Modal constructor order; swapping two
                // columns of the same type would mix fields with no error.
                list.add(new Download_Modal(cursor.getInt(cursor.getColumnIndexOrThrow("_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("key_name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("key_icon")),
                        cursor.getString(cursor.getColumnIndexOrThrow("key_url")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("key_down_id")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("key_total_size")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("key_current_size")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("key_percent")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("key_progress")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("key_speed")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("key_is_in_pause")),
                        cursor.getString(cursor.getColumnIndexOrThrow("key_file_location")),
                        cursor.getString(cursor.getColumnIndexOrThrow("key_last_modification"))));
            }
        }
        return list;
    }
}
