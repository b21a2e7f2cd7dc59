/*
 * Declares the Room database that gives access to the tab DAO.
 */
package com.drasavik.frremp4videodownloader.Tab;

import app.db.TabDao;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract TabDao getAppDao();
}
