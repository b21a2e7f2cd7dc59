package app.db;

import android.content.Context;

import androidx.room.Room;

import com.drasavik.frremp4videodownloader.Tab.AppDatabase;

public class DatabaseManager {
    public static DatabaseManager instance;
    public AppDatabase database;

    public DatabaseManager(Context context) {
        // Every instance opens the same database file, "VideoDatabase". Main_Activity counts and
        // clears the saved tabs on the main thread.
        database = Room.databaseBuilder(
                context,
                AppDatabase.class,
                "VideoDatabase"
        ).allowMainThreadQueries().build();
    }

    /**
     * The first caller's context builds the database. Later calls return that same instance and
     * ignore their context.
     */
    public static synchronized DatabaseManager getInstance(Context context) {
        synchronized (DatabaseManager.class) {
            if (instance == null) {
                instance = new DatabaseManager(context);
            }
            return instance;
        }
    }
}
