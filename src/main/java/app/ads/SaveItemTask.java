/*
 * Renames a saved tab in the background by passing the model to the DAO's renameTab, then reloads
 * the tab list through Main_Activity.loadTabs in onPostExecute on the main thread. The database
 * work is skipped when the activity is null.
 */
package app.ads;

import android.os.AsyncTask;
import android.util.Log;

import app.db.DatabaseManager;
import app.db.TabDao;
import app.db.TabModel;

import com.drasavik.frremp4videodownloader.Activity.Main_Activity;

public class SaveItemTask extends AsyncTask<Void, Void, Void>
{
   public final Main_Activity activity;
   public final TabModel item;

   public SaveItemTask(Main_Activity activity, TabModel item)
   {
      this.activity = activity;
      this.item = item;
   }

   @Override
   public Void doInBackground(Void... voids)
   {
      if (activity != null)
      {
         Log.d("pppppppppppppppppp", "renameTabFromDrawer :::  ");
         TabDao dao = DatabaseManager.getInstance(activity.getApplicationContext()).database.getAppDao();
         dao.renameTab(item);
      }
      return null;
   }

   @Override
   public void onPostExecute(Void aVoid)
   {
      super.onPostExecute(aVoid);
      // Called even when doInBackground skipped the rename because the activity was null.
      Main_Activity.loadTabs(activity);
   }
}
