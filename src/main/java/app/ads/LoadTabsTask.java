/*
 * Reads the saved tabs from the tabmodel table on a background thread, newest id first, and shows
 * them on the main thread. When the table is empty, it captures the main layout as a PNG and saves
 * a home-screen tab through SaveTabTask, which then calls Main_Activity.loadTabs. Otherwise the
 * tabs fill a two-column grid in Main_Activity.tabsRecyclerView, and the count text and
 * Main_Activity.tabs are updated.
 */
package app.ads;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import app.db.DatabaseManager;
import app.db.TabAdapter;
import app.db.TabDao;
import app.db.TabDaoImpl;
import app.db.TabModel;
import app.util.MediaUtils;

import com.drasavik.frremp4videodownloader.Activity.Main_Activity;
import com.drasavik.frremp4videodownloader.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LoadTabsTask extends AsyncTask<Void, Void, List<TabModel>> {
    public final Main_Activity activity;

    public LoadTabsTask(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public List<TabModel> doInBackground(Void... unusedArguments) {
        // Stays null when there is no activity, and onPostExecute then does nothing.
        List<TabModel> tabs = null;
        Main_Activity activity = this.activity;
        if (activity != null) {
            TabDao tabDao = DatabaseManager.getInstance(activity.getApplicationContext()).database.getAppDao();
            TabDaoImpl tabDaoImpl = (TabDaoImpl) tabDao;
            Objects.requireNonNull(tabDaoImpl);

            // acquire takes a pooled query with 0 bound arguments; it has to be handed back with
            // release once the cursor is closed.
            RoomSQLiteQuery q = RoomSQLiteQuery.acquire("SELECT * FROM tabmodel ORDER BY id DESC", 0);
            Cursor query = tabDaoImpl.database.query(q);
            try {
                int idC = query.getColumnIndexOrThrow("id");
                int titleC = query.getColumnIndexOrThrow("title");
                int urlC = query.getColumnIndexOrThrow("url");
                int iconC = query.getColumnIndexOrThrow("icon");
                // Sized from the cursor's row count, so an empty table gives an empty, non-null
                // list, which onPostExecute treats as the first-run case.
                tabs = new ArrayList<TabModel>(query.getCount());
                while (query.moveToNext()) {
                    TabModel item = new TabModel();
                    item.id = query.getInt(idC);
                    item.title = query.getString(titleC);
                    item.url = query.getString(urlC);
                    item.icon = query.getBlob(iconC);
                    tabs.add(item);
                }
            } finally {
                query.close();
                q.release();
            }
        }
        return tabs;
    }

    @Override
    public void onPostExecute(List<TabModel> tabs) {
        super.onPostExecute(tabs);
        byte[] imageBytes;
        if (tabs != null) {
            if (tabs.size() <= 0) {
                // Renders mainLayout into a bitmap of the stored screen size in RGB_565, which
                // uses 2 bytes per pixel.
                Bitmap bitmap = MediaUtils.captureView(this.activity.mainLayout, Main_Activity.screenWidth, Main_Activity.screenHeight, Bitmap.Config.RGB_565);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // If compression fails, the tab is still saved, with a null icon.
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                    imageBytes = outputStream.toByteArray();
                } else {
                    imageBytes = null;
                }

                TabModel tab = new TabModel();
                tab.title = this.activity.getString(R.string.HOME_SCREEN);
                tab.url = "";
                tab.icon = imageBytes;
                Log.e("wwwwwwwwwwwwwwww", "gettanb:::tabModel::" + tab);
                Main_Activity activity = this.activity;
                Objects.requireNonNull(activity);
                Log.d("tttttttttttttttt", "addTabToDrawer ::::::   ");
                new SaveTabTask(activity, tab).execute(new Void[0]);
            } else {
                Main_Activity activity2 = this.activity;
                if (activity2 != null) {
                    TabAdapter adapter = new TabAdapter(tabs, activity2, activity2);
                    // Arguments are 2 spans, orientation 1 (vertical) and no reversed layout.
                    GridLayoutManager layoutManager = new GridLayoutManager(this.activity, 2, 1, false);
                    RecyclerView recyclerView = Main_Activity.tabsRecyclerView;
                    // If the RecyclerView is not set yet, neither the count text nor
                    // Main_Activity.tabs is updated.
                    if (recyclerView != null) {
                        recyclerView.setLayoutManager(layoutManager);
                        Main_Activity.tabsRecyclerView.setAdapter(adapter);
                        Main_Activity.countText.setText(String.valueOf(tabs.size()));
                        Log.d("nnnnnnnnnnn", "list   " + tabs);
                        Main_Activity.tabs = tabs;
                    }
                }
            }
        }
    }
}
