/*
 * OK button of the clear-all dialog. It deletes every row from visited_pages1, empties the shared
 * visitedPages list, and redraws through LoadBookmarksTask. Then it rewrites the stored link and
 * title preference arrays as empty JSON arrays.
 */
package app.bookmark;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.download.ui.BrowserFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ClearAllDialogListener implements DialogInterface.OnClickListener {
    public final BookmarkFragment bf;

    public ClearAllDialogListener(BookmarkFragment bookmarkFragment) {
        this.bf = bookmarkFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // Re-enabled first, because the fragment disabled this button when it showed the dialog.
        bf.deleteButton.setClickable(true);
        SharedPreferences preferences = bf.getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        String savedText = BrowserFragment.savedText;
        String links = preferences.getString("links", null);
        String titles = preferences.getString("title", null);
        // The table and the in-memory list are cleared together, so after the redraw the adapter's
        // count matches the database.
        bf.db.database.execSQL("DELETE FROM visited_pages1");
        BookmarkFragment.visitedPages.clear();
        bf.new LoadBookmarksTask().execute();
        // The preference lists are cleared only when both exist.
        if (links != null && titles != null) {
            Gson helper = new Gson();
            ArrayList<String> arrayLinks = helper.fromJson(links, new TypeToken<ArrayList<String>>() {
            }.getType());
            ArrayList<String> arrayTitles = helper.fromJson(titles, new TypeToken<ArrayList<String>>() {
            }.getType());

            // Parsing and then clearing stores "[]" under both keys, so later reads find empty
            // lists rather than null.
            arrayLinks.clear();
            arrayTitles.clear();

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("links", new Gson().toJson(arrayLinks));
            editor.putString("title", new Gson().toJson(arrayTitles));
            editor.apply();
        }
        Toast.makeText(bf.requireContext(), "Clear All Bookmark !! ", Toast.LENGTH_LONG).show();
        dialogInterface.dismiss();
    }
}
