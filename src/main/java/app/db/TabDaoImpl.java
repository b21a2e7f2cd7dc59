package app.db;

public class TabDaoImpl implements TabDao {
    public final b.s.g_2 database;
    public final b.s.c_2 insertAdapter;
    public final b.s.b_2 deleteAdapter;
    public final b.s.b_2 updateAdapter;

    public TabDaoImpl(b.s.g_2 database) {
        this.database = database;
        this.insertAdapter = new b.s.c_2(database) {
            @Override
            public void d(b.u.a.f.e_2 statement, Object obj) {
                TabModel tabModel = (TabModel) obj;
                // Bind indexes 1 to 4 follow the column order in the INSERT below. Reordering
                // either one swaps stored fields.
                statement.c.bindLong(1, tabModel.id);
                String title = tabModel.title;
                if (title == null) {
                    statement.c.bindNull(2);
                } else {
                    statement.c.bindString(2, title);
                }
                String url = tabModel.url;
                if (url == null) {
                    statement.c.bindNull(3);
                } else {
                    statement.c.bindString(3, url);
                }
                byte[] icon = tabModel.icon;
                if (icon == null) {
                    statement.c.bindNull(4);
                } else {
                    statement.c.bindBlob(4, icon);
                }

            }

            @Override
            public String b() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid for a
                // new tab. Any nonzero id is inserted as given, and OR ABORT fails the insert if
                // that id already exists.
                return "INSERT OR ABORT INTO `TabModel`(`id`,`title`,`url`,`icon`) VALUES (nullif(?, 0),?,?,?)";
            }
        };

        this.deleteAdapter = new b.s.b_2(database) {
            @Override
            public void d(b.u.a.f.e_2 statement, Object obj) {
                TabModel tabModel = (TabModel) obj;
                // A row is matched by id alone, so only the id of the passed model matters here.
                statement.c.bindLong(1, tabModel.id);
            }

            @Override
            public String b() {
                return "DELETE FROM `TabModel` WHERE `id` = ?";
            }
        };

        this.updateAdapter = new b.s.b_2(database) {
            @Override
            public void d(b.u.a.f.e_2 statement, Object obj) {
                TabModel tabModel = (TabModel) obj;
                // This is the SET id value, which must stay equal to the WHERE id bound last.
                statement.c.bindLong(1, tabModel.id);
                String title = tabModel.title;
                if (title == null) {
                    statement.c.bindNull(2);
                } else {
                    statement.c.bindString(2, title);
                }
                String url = tabModel.url;
                if (url == null) {
                    statement.c.bindNull(3);
                } else {
                    statement.c.bindString(3, url);
                }
                byte[] icon = tabModel.icon;
                if (icon == null) {
                    statement.c.bindNull(4);
                } else {
                    statement.c.bindBlob(4, icon);
                }

                // The id also fills the WHERE clause
                statement.c.bindLong(5, tabModel.id);
            }

            @Override
            public String b() {
                // Parameter 1 and parameter 5 both get the same id, so the row keeps its id. Only
                // title, url and icon change.
                return "UPDATE OR ABORT `TabModel` SET `id` = ?,`title` = ?,`url` = ? ,`icon` = ? WHERE `id` = ?";
            }
        };
    }
}
