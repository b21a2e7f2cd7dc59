/*
 * Opens history.db at schema version 1 and keeps one writable handle that callers use directly;
 * onCreate makes the visited_pages table, and upgrades do nothing.
 */
package app.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryDatabase extends SQLiteOpenHelper {
    public SQLiteDatabase database;

    public HistoryDatabase(Context context) {
        super(context, "history.db", (SQLiteDatabase.CursorFactory) null, 1);
        this.database = getWritableDatabase();
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE visited_pages (title TEXT, link TEXT, time TEXT)");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
