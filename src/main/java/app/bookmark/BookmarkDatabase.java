/*
 * SQLite helper that holds the bookmark rows in table visited_pages1. The constructor opens a
 * writable handle and keeps it in database, and the fragment and the dialog listeners also use
 * that handle directly. saveVisitedPage updates or inserts a row keyed by link, and deleteByLink
 * removes rows.
 */
package app.bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BookmarkDatabase extends SQLiteOpenHelper {

  public SQLiteDatabase database;

  public BookmarkDatabase(Context context) {
    super(context, "bookmark.db", null, 1);
    // Opening the database here runs onCreate on first use, so the table exists before any query.
    database = this.getWritableDatabase();
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE visited_pages1 (title TEXT, link TEXT,"+"image"+" BLOB,"+" time TEXT)");
  }


  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  public void deleteByLink(String link){
    database.delete("visited_pages1", "link = ?", new String[]{link});
  }


  public void saveVisitedPage(BookmarkEntry entry) {
    ContentValues values = new ContentValues();
    values.put("title", entry.title);
    values.put("link", entry.link);
    Date date = Calendar.getInstance().getTime();
    // The fields are zero-padded and run from year down to millisecond, so text order matches time
    // order; for example month 02 sorts before 10, as it does numerically. The fragment's time
    // DESC query relies on this.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd HH mm ss SSS", Locale.getDefault());
    values.put("time", sdf.format(date));
    // The update runs first, and the insert only happens when no row has this link, so saving the
    // same link again refreshes its time.
    int rowsUpdated = database.update("visited_pages1", values, "link = ?", new String[]{entry.link});
    if(rowsUpdated <=0)
      database.insert("visited_pages1", null, values);
  }
}
