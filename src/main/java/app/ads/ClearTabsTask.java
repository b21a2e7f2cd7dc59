/*
 * Deletes every table of the app's Room database on a background thread, then calls
 * Main_Activity.loadTabs on the main thread with the same activity.
 */
package app.ads;

import android.os.AsyncTask;

import app.db.DatabaseManager;
import app.db.TabDaoImpl;

import com.drasavik.frremp4videodownloader.Activity.Main_Activity;

public class ClearTabsTask extends AsyncTask<Void, Void, Void> {

    public final Main_Activity activity;

    public ClearTabsTask(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public Void doInBackground(Void... unusedArguments) {
        Main_Activity activity = this.activity;
        // With no activity there is no context to reach the database, so nothing is cleared,
        // though onPostExecute still runs.
        if (activity != null) {
            ((TabDaoImpl) DatabaseManager.getInstance(activity.getApplicationContext()).database.getAppDao()).database.clearAllTables();
            return null;
        }
        return null;
    }

    @Override
    public void onPostExecute(Void unusedArguments) {
        super.onPostExecute(unusedArguments);
        Main_Activity.loadTabs(this.activity);
    }
}
