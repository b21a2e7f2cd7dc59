/*
 * Deletes a saved tab in the background: the DAO comes from the DatabaseManager singleton's
 * database, the given tab is deleted, and Main_Activity.loadTabs is then called from the same
 * background method. A null activity makes the task do nothing.
 */
package app.ads;

import android.os.AsyncTask;

import app.db.DatabaseManager;
import app.db.TabDao;
import app.db.TabModel;

import com.drasavik.frremp4videodownloader.Activity.Main_Activity;

public class SaveAndRefreshTask extends AsyncTask<Void, Void, Void>
{
   public final Main_Activity activity;
   public final TabModel item;

   public SaveAndRefreshTask(Main_Activity activity, TabModel item)
   {
      this.activity = activity;
      this.item = item;
   }

   @Override
   public Void doInBackground(Void... voids)
   {
      if (activity != null)
      {
         TabDao dao = DatabaseManager.getInstance(activity.getApplicationContext()).database.getAppDao();
         dao.deleteTab(item);
         Main_Activity.loadTabs(activity);
      }
      return null;
   }

   @Override
   public void onPostExecute(Void aVoid)
   {
      super.onPostExecute(aVoid);
   }
}
