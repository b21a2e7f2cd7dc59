/*
 * Handles the positive button of the bookmark-clear dialog. It re-enables the settings row and
 * deletes every row of the visited_pages1 table through the fragment's bookmark database. It then
 * overwrites the JSON lists stored under "links" and "title" in the PREFERENCES file with empty
 * arrays. Finally it dismisses the dialog, shows a toast and logs a SettingFrg_bookclear analytics
 * event.
 */
package app.download.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class BookmarkClearConfirmListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;

    public BookmarkClearConfirmListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Set first, so the row is usable again even if a later step throws.
        fragment.bookmarkClearLayout.setClickable(true);

        final SharedPreferences sharedPreferences = fragment.getActivity()
                .getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        String links = sharedPreferences.getString("links", null);
        String title = sharedPreferences.getString("title", null);
        fragment.bookmarkDatabase.database.execSQL("DELETE FROM visited_pages1");
        // The lists are cleared only when both keys exist.
        if (links != null && title != null) {
            Gson gson = new Gson();
            // Both stored values are parsed with Gson and then emptied, so what gets written back
            // is "[]" for each key; the parse needs a valid JSON array under each key.
            final ArrayList<String> linklist = gson.fromJson(links, new TypeToken<ArrayList<String>>() {
            }.getType());
            final ArrayList<String> titleList = gson.fromJson(title, new TypeToken<ArrayList<String>>() {
            }.getType());
            linklist.clear();
            titleList.clear();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("links", new Gson().toJson(linklist));
            editor.putString("title", new Gson().toJson(titleList));
            // apply() updates the in-memory preferences at once and writes them to disk in the
            // background.
            editor.apply();

        }

        dialog.dismiss();
        Toast.makeText(fragment.getActivity(), "Clear All Browser Bookmark !! ", Toast.LENGTH_LONG).show();
        Log.d("VD--Downloader---","SettingFrg_bookclear");
        // The analytics instance is stored on the fragment, replacing any earlier one, and the
        // event is sent with an empty bundle.
        fragment.analytics = FirebaseAnalytics.getInstance(fragment.getActivity());
        Bundle bundle = new Bundle();
        fragment.analytics.logEvent("SettingFrg_bookclear", bundle);

    }
}
