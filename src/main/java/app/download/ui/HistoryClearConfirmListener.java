/*
 * Handles the positive button of the history-clear dialog. It re-enables the settings row, deletes
 * every row of the visited_pages table through the fragment's history database, shows a toast and
 * logs a SettingFrg_Histryclear analytics event.
 */
package app.download.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

public class HistoryClearConfirmListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;

    public HistoryClearConfirmListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        fragment.historyClearLayout.setClickable(true);

        fragment.historyDatabase.database.execSQL("DELETE FROM visited_pages");
        Toast.makeText(fragment.getActivity(),
                "Clear All History !! ", Toast.LENGTH_LONG).show();
        Log.d("VD--Downloader---","SettingFrg_Histryclear");
        // Replaces the fragment's analytics field with the FirebaseAnalytics instance before
        // logging with an empty bundle.
        fragment.analytics = FirebaseAnalytics.getInstance(fragment.getActivity());
        Bundle bundle = new Bundle();
        fragment.analytics.logEvent("SettingFrg_Histryclear", bundle);


    }
}
