package com.drasavik.frremp4videodownloader.Tab;

import android.annotation.SuppressLint;
import android.content.Context;

import app.db.TabDao;
import app.db.TabDaoImpl;
import b.s.f_2;
import b.s.g_2;
import b.s.h_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class AppDatabase_Impl extends AppDatabase {
    public volatile TabDao _appDao;

    @Override // b.s.g_2
    @SuppressLint({"RestrictedApi"})
    public f_2 f() {
        // Lists both tables by name so table-level invalidation can track FinishedModel and
        // TabModel.
        return new f_2(this, new HashMap(0), Collections.emptyMap(), new String[]{"FinishedModel", "TabModel"});
    }

    @Override // b.s.g_2
    @SuppressLint({"RestrictedApi"})
    public b.u.a.c_2 g(b.s.a_2 configuration) {
        // Schema version is 1; the two hash strings passed below must stay in step with the CREATE
        // statements and the identity hash written to room_master_table.
        h_2 openHelper = new h_2(configuration, new h_2.a_2(1) {
            @Override // b.s.h_2.a_2
            public void g(b.u.a.b_2 _db) {
                // Rebuilds the expected FinishedModel columns; only id is the primary key
                // (position 1) and not null, all others are nullable TEXT.
                HashMap hashMap = new HashMap(7);
                hashMap.put("id", new b.s.l.b_2.a_2("id", "INTEGER", true, 1));
                hashMap.put("title", new b.s.l.b_2.a_2("title", "TEXT", false, 0));
                hashMap.put("size", new b.s.l.b_2.a_2("size", "TEXT", false, 0));
                hashMap.put("url", new b.s.l.b_2.a_2("url", "TEXT", false, 0));
                hashMap.put("thumbnail", new b.s.l.b_2.a_2("thumbnail", "TEXT", false, 0));
                hashMap.put("website", new b.s.l.b_2.a_2("website", "TEXT", false, 0));
                hashMap.put("savepath", new b.s.l.b_2.a_2("savepath", "TEXT", false, 0));
                b.s.l.b_2 expectedFinished = new b.s.l.b_2("FinishedModel", hashMap, new HashSet(0), new HashSet(0));
                b.s.l.b_2 existingFinished = b.s.l.b_2.a(_db, "FinishedModel");
                // Any mismatch between the declared columns and the on-disk table aborts opening
                // rather than running on a drifted schema.
                if (!expectedFinished.equals(existingFinished)) {
                    throw new IllegalStateException("Migration didn't properly handle FinishedModel(com.pasificapp.video.Models.UserPrefModels.FinishedModel).\n Expected:\n" + expectedFinished + "\n Found:\n" + existingFinished);
                }
                // TabModel has four columns; icon is stored as a BLOB, so a column type change
                // here must also change the CREATE statement.
                HashMap hashMap2 = new HashMap(3);
                hashMap2.put("id", new b.s.l.b_2.a_2("id", "INTEGER", true, 1));
                hashMap2.put("title", new b.s.l.b_2.a_2("title", "TEXT", false, 0));
                hashMap2.put("url", new b.s.l.b_2.a_2("url", "TEXT", false, 0));
                hashMap2.put("icon", new b.s.l.b_2.a_2("icon", "BLOB", false, 0));
                b.s.l.b_2 expectedTab = new b.s.l.b_2("TabModel", hashMap2, new HashSet(0), new HashSet(0));
                b.s.l.b_2 existingTab = b.s.l.b_2.a(_db, "TabModel");
                if (!expectedTab.equals(existingTab)) {
                    throw new IllegalStateException("Migration didn't properly handle TabModel(com.pasificapp.video.Models.UserPrefModels.TabModel).\n Expected:\n" + expectedTab + "\n Found:\n" + existingTab);
                }
            }

            @Override // b.s.h_2.a_2
            public void a(b.u.a.b_2 _db) {
                ((b.u.a.f.a_2) _db).c.execSQL("CREATE TABLE IF NOT EXISTS `FinishedModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `size` TEXT, `url` TEXT, `thumbnail` TEXT, `website` TEXT, `savepath` TEXT)");
                b.u.a.f.a_2 database = (b.u.a.f.a_2) _db;
                database.c.execSQL("CREATE TABLE IF NOT EXISTS `TabModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `url` TEXT ,`icon` BLOB)");
                // Row 42 holds the identity hash, and INSERT OR REPLACE keeps exactly one row
                // there.
                database.c.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.c.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a34b78d14ce4602e9949a2ffa710acf4\")");
            }

            @Override // b.s.h_2.a_2
            public void b(b.u.a.b_2 _db) {
                ((b.u.a.f.a_2) _db).c.execSQL("DROP TABLE IF EXISTS `FinishedModel`");
                ((b.u.a.f.a_2) _db).c.execSQL("DROP TABLE IF EXISTS `TabModel`");
            }

            @Override // b.s.h_2.a_2
            public void c(b.u.a.b_2 _db) {
                // Callback list may be null, so it is checked before iterating.
                List list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull((g_2.b_2) AppDatabase_Impl.this.g.get(i));
                    }
                }
            }

            @Override // b.s.h_2.a_2
            public void d(b.u.a.b_2 _db) {
                // The open database is stored before callbacks run so they see a ready instance.
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.j(_db);
                List list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((g_2.b_2) AppDatabase_Impl.this.g.get(i)).a(_db);
                    }
                }
            }
        }, "a34b78d14ce4602e9949a2ffa710acf4", "e9f44256c9a6012eb3ff29c5b2aa764e");
        // A null context is rejected; a null name is passed through as is.
        Context context = configuration.b;
        String str = configuration.c;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        Objects.requireNonNull((b.u.a.f.c_2) configuration.a);
        return new b.u.a.f.b_2(context, str, openHelper);
    }

    @Override // b.s.g_2
    @SuppressLint({"RestrictedApi"})
    public void d() {
        // Clears every row in both tables inside one transaction.
        a();
        b.u.a.b_2 db = ((b.u.a.f.b_2) c).a();
        try {
            c();
            ((b.u.a.f.a_2) db).c.execSQL("DELETE FROM `FinishedModel`");
            ((b.u.a.f.a_2) db).c.execSQL("DELETE FROM `TabModel`");
            // Marks the transaction successful; if either DELETE throws, the finally block ends it
            // without committing.
            m();
        } finally {
            // After ending the transaction, a full WAL checkpoint runs, and VACUUM only when no
            // transaction is still active, since VACUUM cannot run inside one.
            h();
            ((b.u.a.f.a_2) db).Y(new b.u.a.a_2("PRAGMA wal_checkpoint(FULL)")).close();
            if (!((b.u.a.f.a_2) db).O()) {
                ((b.u.a.f.a_2) db).c.execSQL("VACUUM");
            }
        }
    }

    @Override // com.drasavik.frremp4videodownloader.Tab.AppDatabase
    public TabDao getAppDao() {
        TabDao tabDao;
        // Double-checked lazy creation: the volatile field lets the fast path skip locking, and
        // the lock ensures only one DAO is built.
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
