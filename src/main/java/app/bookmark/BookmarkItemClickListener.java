/*
 * Opens a bookmark when its row is tapped. It first closes the browser screen if it is visible,
 * then pops this bookmark screen, then asks the main activity to open the row's link in the
 * browser.
 */
package app.bookmark;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.drasavik.frremp4videodownloader.Activity.Main_Activity;

import app.download.ui.BrowserFragment;

public class BookmarkItemClickListener implements View.OnClickListener {
    public final BookmarkFragment.BookmarkAdapter adapter;
    public final int position;


    public BookmarkItemClickListener(BookmarkFragment.BookmarkAdapter bookmarkAdapter, int position) {
        this.adapter = bookmarkAdapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {

        Fragment fragment = Main_Activity.fragmentManager.findFragmentByTag("Browser");
        // Only acts on a browser fragment that is visible.
        if (fragment instanceof BrowserFragment && fragment.isVisible()) {
            Log.d("bbbbbbbbbbbbb", "bookmark ::::::    ");
            fragment.getParentFragmentManager().popBackStack();
        }

        // Pops the bookmark screen itself before the browser is opened again.
        Main_Activity.fragmentManager.popBackStack();
        // The link is read at click time from the adapter's list, using the position captured at
        // bind time.
        Main_Activity.openBrowser(adapter.visitedPages.get(position).link);
    }

}
