/*
 * YES button of the single-delete dialog. It removes the chosen bookmark from the link and title
 * preference arrays, from the database by link, and from the shared visitedPages list by position.
 * It then shows a toast and redraws through LoadBookmarksTask.
 */
package app.bookmark;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import app.download.ui.BrowserFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class DeleteBookmarkDialogListener implements DialogInterface.OnClickListener {
    public final BookmarkFragment bf;
    public final ImageView imageView;
    public final int position;
    public final String link, title;

    public DeleteBookmarkDialogListener(BookmarkFragment bookmarkFragment, ImageView imageView, String link, String title, int position) {
        this.bf = bookmarkFragment;
        this.imageView = imageView;
        this.link = link;
        this.title = title;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Re-enables the row's delete icon, which BookmarkDeleteClickListener disabled.
        imageView.setClickable(true);
        SharedPreferences preferences = bf.getActivity().getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
        String savedText = BrowserFragment.savedText;
        String links = preferences.getString("links", null);
        String titles = preferences.getString("title", null);

        Log.d("nnnnnnnnnnnnnnn","WEB_LINKS ::: deleteBookmark  links");
        Log.d("nnnnnnnnnnnnnnn","WEB_TITLE ::: deleteBookmark  title");

        if (links != null && titles != null) {
            Gson helper = new Gson();
            ArrayList<String> arrayLinks = helper.fromJson(links, new TypeToken<ArrayList<String>>() {}.getType());
            ArrayList<String> arrayTitles = helper.fromJson(titles, new TypeToken<ArrayList<String>>() {}.getType());

            // Removes by value, not by index, and only the first equal string in each array goes:
            // with links [a, b, a], removing a leaves [b, a]. Links and titles are matched
            // independently.
            arrayLinks.remove(link);
            arrayTitles.remove(title);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("links", new Gson().toJson(arrayLinks));
            editor.putString("title", new Gson().toJson(arrayTitles));
            editor.apply();
        }

        // Deletes every database row whose link equals this one.
        bf.db.deleteByLink(link);


        // This is the same list the adapter counts, so the redraw below shows one row fewer;
        // position is the one captured when the row was bound.
        BookmarkFragment.visitedPages.remove(position);
        Toast.makeText(bf.requireContext(), "Delete Bookmark !! ", Toast.LENGTH_LONG).show();
        bf.new LoadBookmarksTask().execute();
        dialogInterface.dismiss();
    }

}
