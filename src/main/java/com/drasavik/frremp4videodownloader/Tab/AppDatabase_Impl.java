/*
 * Implements the abstract database: it creates, validates and clears the FinishedModel and
 * TabModel tables and hands out one shared TabDao. Room calls createOpenHelper once when building
 * the database. The anonymous delegate it builds receives the open helper's lifecycle events, so
 * create, validate, drop and open all run through that delegate. The invalidation tracker watches
 * the same two tables. getAppDao lazily builds the DAO over this database, and clearAllTables
 * empties both tables in one transaction.
 */
package com.drasavik.frremp4videodownloader.Tab;

import android.annotation.SuppressLint;
import android.content.Context;

import app.db.TabDao;
import app.db.TabDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class AppDatabase_Impl extends AppDatabase {
    /**
     * The field is volatile so the double-checked locking in getAppDao only ever hands out a fully
     * built DAO.
     */
    public volatile TabDao _appDao;

    @Override // b.s.g_2
    @SuppressLint({"RestrictedApi"})
    public InvalidationTracker createInvalidationTracker() {
        // Only the two entity tables are observed; there are no shadow tables or view mappings, so
        // both maps are empty.
        return new InvalidationTracker(this, new HashMap(0), Collections.emptyMap(), new String[]{"FinishedModel", "TabModel"});
    }

    @Override // b.s.g_2
    @SuppressLint({"RestrictedApi"})
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version. The two trailing strings are
        // identity hashes that Room checks against room_master_table when it opens an existing
        // file.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // b.s.h_2.a_2
            public void validateMigration(SupportSQLiteDatabase _db) {
                // The expected column set is built by hand. Each column is named, typed, flagged
                // not-null, and given its primary-key position, with 0 meaning not part of the
                // key. Only id is the key, at position 1.
                HashMap hashMap = new HashMap(7);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                hashMap.put("size", new TableInfo.Column("size", "TEXT", false, 0));
                hashMap.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                hashMap.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0));
                hashMap.put("website", new TableInfo.Column("website", "TEXT", false, 0));
                hashMap.put("savepath", new TableInfo.Column("savepath", "TEXT", false, 0));
                TableInfo expectedFinished = new TableInfo("FinishedModel", hashMap, new HashSet(0), new HashSet(0));
                // TableInfo.read takes the live schema from the open database. Any mismatch in
                // column names, types, nullability or key positions makes equals fail, and the
                // thrown exception shows both descriptions.
                TableInfo existingFinished = TableInfo.read(_db, "FinishedModel");
                if (!expectedFinished.equals(existingFinished)) {
                    throw new IllegalStateException("Migration didn't properly handle FinishedModel(com.pasificapp.video.Models.UserPrefModels.FinishedModel).\n Expected:\n" + expectedFinished + "\n Found:\n" + existingFinished);
                }
                HashMap hashMap2 = new HashMap(3);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                hashMap2.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                hashMap2.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                hashMap2.put("icon", new TableInfo.Column("icon", "BLOB", false, 0));
                TableInfo expectedTab = new TableInfo("TabModel", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo existingTab = TableInfo.read(_db, "TabModel");
                if (!expectedTab.equals(existingTab)) {
                    throw new IllegalStateException("Migration didn't properly handle TabModel(com.pasificapp.video.Models.UserPrefModels.TabModel).\n Expected:\n" + expectedTab + "\n Found:\n" + existingTab);
                }
            }

            @Override // b.s.h_2.a_2
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS keeps these statements harmless when a table is already present.
                // The column lists must match the TableInfo definitions in validateMigration, or
                // validation will fail on the next open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FinishedModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `size` TEXT, `url` TEXT, `thumbnail` TEXT, `website` TEXT, `savepath` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TabModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `url` TEXT ,`icon` BLOB)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed row id 42 holds the single identity row. INSERT OR REPLACE overwrites
                // it rather than adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a34b78d14ce4602e9949a2ffa710acf4\")");
            }

            @Override // b.s.h_2.a_2
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `FinishedModel`");
                _db.execSQL("DROP TABLE IF EXISTS `TabModel`");
            }

            @Override // b.s.h_2.a_2
            public void onCreate(SupportSQLiteDatabase _db) {
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override // b.s.h_2.a_2
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the invalidation tracker is started before any user
                // callback runs. This way a callback's onOpen already sees a tracked database.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }
            }
        }, "a34b78d14ce4602e9949a2ffa710acf4", "e9f44256c9a6012eb3ff29c5b2aa764e");
        // A null context is rejected before the open helper is built. The RoomOpenHelper is then
        // passed as the callback, so the factory's open events reach the delegate above.
        Context context = configuration.context;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        Objects.requireNonNull(configuration.sqliteOpenHelperFactory);
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(openHelper).build());
    }

    @Override // b.s.g_2
    @SuppressLint({"RestrictedApi"})
    public void clearAllTables() {
        // Room's check throws if this is called on the main thread, because the deletes and VACUUM
        // block.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // Both deletes run in one transaction, so either both tables are emptied or neither
            // is.
            db.execSQL("DELETE FROM `FinishedModel`");
            db.execSQL("DELETE FROM `TabModel`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The steps run in finally, so they follow even a failed delete. The full WAL
            // checkpoint moves logged changes into the main file. VACUUM runs only when no outer
            // transaction is still open, because SQLite cannot vacuum inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override // com.drasavik.frremp4videodownloader.Tab.AppDatabase
    public TabDao getAppDao() {
        TabDao tabDao;
        // The fast path skips the lock once the DAO exists. Inside the lock the null check is
        // repeated, so two racing threads still create exactly one TabDaoImpl.
        if (this._appDao != null) {
            return this._appDao;
        }
        synchronized (this) {
            if (this._appDao == null) {
                this._appDao = new TabDaoImpl(this);
            }
            tabDao = this._appDao;
        }
        return tabDao;
    }
}
