/*
 * Inserts one TabModel into the Room database on a background thread, then calls
 * Main_Activity.loadTabs on the main thread.
 */
package app.ads;

import android.os.AsyncTask;

import app.db.DatabaseManager;
import app.db.TabDao;
import app.db.TabDaoImpl;
import app.db.TabModel;

import com.drasavik.frremp4videodownloader.Activity.Main_Activity;

public class SaveTabTask extends AsyncTask<Void, Void, Void> {
    public final Main_Activity activity;
    public final TabModel tab;

    public SaveTabTask(Main_Activity activity, TabModel tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public Void doInBackground(Void... unusedArguments) {
        Main_Activity activity = this.activity;
        // Without an activity nothing is inserted, yet onPostExecute still calls loadTabs.
        if (activity != null) {
            TabDao tabDao = DatabaseManager.getInstance(activity.getApplicationContext()).database.getAppDao();
            TabModel tabModel = this.tab;
            TabDaoImpl tabDaoImpl = (TabDaoImpl) tabDao;
            // The insert commits only if setTransactionSuccessful is reached; endTransaction in
            // the finally block rolls the transaction back if insert throws.
            tabDaoImpl.database.beginTransaction();
            try {
                tabDaoImpl.insertAdapter.insert(tabModel);
                tabDaoImpl.database.setTransactionSuccessful();
            } finally {
                tabDaoImpl.database.endTransaction();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void unusedArguments) {
        super.onPostExecute(unusedArguments);
        Main_Activity.loadTabs(this.activity);
    }
}
