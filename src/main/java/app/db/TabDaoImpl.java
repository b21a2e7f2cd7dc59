/*
 * Reads and writes the TabModel table through Room's low-level API. Statement adapters bind a
 * tab's fields to query placeholders by position. Each update or delete runs inside its own
 * transaction. The count uses a raw query, and clearAll empties the whole database.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class TabDaoImpl implements TabDao {
    public final RoomDatabase database;
    /**
     * Binds placeholders 1 to 4 as id, title, url and icon; a null title, url or icon is bound as
     * SQL NULL.
     */
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    public TabDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                TabModel tabModel = (TabModel) obj;
                statement.bindLong(1, tabModel.id);
                String title = tabModel.title;
                if (title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, title);
                }
                String url = tabModel.url;
                if (url == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, url);
                }
                byte[] icon = tabModel.icon;
                if (icon == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindBlob(4, icon);
                }

            }

            @Override
            public String createQuery() {
                // nullif(?, 0) writes an id of 0 as NULL, so a new TabModel left at the default id
                // 0 is not stored with id 0. OR ABORT makes a clash on a constraint fail the
                // statement.
                return "INSERT OR ABORT INTO `TabModel`(`id`,`title`,`url`,`icon`) VALUES (nullif(?, 0),?,?,?)";
            }
        };

        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                TabModel tabModel = (TabModel) obj;
                // Only the id is bound, so a tab whose id matches no row deletes nothing.
                statement.bindLong(1, tabModel.id);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `TabModel` WHERE `id` = ?";
            }
        };

        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                TabModel tabModel = (TabModel) obj;
                statement.bindLong(1, tabModel.id);
                String title = tabModel.title;
                if (title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, title);
                }
                String url = tabModel.url;
                if (url == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, url);
                }
                byte[] icon = tabModel.icon;
                if (icon == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindBlob(4, icon);
                }

                // The id also fills the WHERE clause
                statement.bindLong(5, tabModel.id);
            }

            @Override
            public String createQuery() {
                // Every column of the matching row is overwritten, so a title, url or icon that is
                // null on the passed tab becomes NULL in the row, not just the changed field.
                return "UPDATE OR ABORT `TabModel` SET `id` = ?,`title` = ?,`url` = ? ,`icon` = ? WHERE `id` = ?";
            }
        };
    }

    @Override
    public void renameTab(TabModel tab) {
        // If handle throws, endTransaction runs without setTransactionSuccessful and the change is
        // rolled back.
        database.beginTransaction();
        try {
            updateAdapter.handle(tab);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteTab(TabModel tab) {
        database.beginTransaction();
        try {
            deleteAdapter.handle(tab);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int getCount() {
        try (Cursor cursor = database.query("SELECT COUNT(*) FROM `TabModel`", null)) {
            // try-with-resources closes the cursor; a result with no row gives 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    @Override
    public void clearAll() {
        // clearAllTables empties every table in this Room database, not only TabModel.
        database.clearAllTables();
    }
}
