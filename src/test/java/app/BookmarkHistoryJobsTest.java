/*
 * Drives the bookmark and history screens the way a user reaches them: the main screen's site
 * shortcut opens the browser fragment, and items of the browser's overflow popup open each list
 * screen. Each test adds entries through the browser, either with its bookmark button or by
 * playing the page callbacks on the static WebView. It then opens the list screen by fragment tag,
 * deletes one row and then all rows through confirmation dialogs, and checks both the rows shown
 * and the rows left in the app's database. Rows are read through view holders, so every check
 * follows an idle or a wait that lets the list lay out.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.frremp4videodownloader.Activity.Main_Activity;
import com.drasavik.frremp4videodownloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bookmark.BookmarkDatabase;
import app.download.ui.BrowserFragment;
import app.history.HistoryDatabase;

@RunWith(RobolectricTestRunner.class)
public class BookmarkHistoryJobsTest {
    /**
     * HOME is the address the shortcut opens; PAGE is a second address on the same site, so two
     * entries never coincide.
     */
    private static final String HOME = "https://www.dailymotion.com/";
    private static final String PAGE = "https://www.dailymotion.com/video/x1";

    @Test
    public void bookmarkedPagesAreListedOpenedDeletedAndCleared() throws Exception {
        Main_Activity main = AppHost.openMain();
        BrowserFragment browser = openBrowser(main);
        menu(browser, R.id.brbookmark);
        View screen = main.getSupportFragmentManager().findFragmentByTag("Bookmark").getView();
        // Nothing is bookmarked yet, so the screen shows its empty-state view instead of rows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyList).getVisibility());
        screen.findViewById(R.id.back).performClick();
        AppHost.idle(100);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("Bookmark"));

        // The first tap bookmarks the page the shortcut opened; loading PAGE and tapping again
        // adds a second bookmark, which is why the list then holds two rows.
        browser.getView().findViewById(R.id.browser_bookmark).performClick();
        BrowserFragment.webView.loadUrl(PAGE);
        browser.getView().findViewById(R.id.browser_bookmark).performClick();
        RecyclerView list = openList(main, browser, R.id.brbookmark, "Bookmark", R.id.all_bookmark);
        assertEquals(2, list.getChildCount());
        // The close icon only asks; the positive button deletes, and the list shrinks
        // asynchronously, hence the wait for one child.
        row(list, 0).findViewById(R.id.close).performClick();
        SettingsJobsTest.press(AlertDialog.BUTTON_POSITIVE);
        AppHost.waitFor(() -> list.getChildCount() == 1);
        // The kept row's link is read before the tap, so the check holds whichever of the two
        // bookmarks the list put first.
        String kept = ((TextView) row(list, 0).findViewById(R.id.link)).getText().toString();
        row(list, 0).performClick();
        AppHost.idle(500);
        // The WebView shadow records the last URL given to loadUrl, which shows the tapped row
        // sent the browser to its link.
        assertEquals(kept, shadowOf(BrowserFragment.webView).getLastLoadedUrl());

        // The browser fragment is looked up again by its tag after the row opened it, and the next
        // menu tap goes through that instance.
        browser = (BrowserFragment) main.getSupportFragmentManager().findFragmentByTag("Browser");
        RecyclerView cleared = openList(main, browser, R.id.brbookmark, "Bookmark", R.id.all_bookmark);
        main.getSupportFragmentManager().findFragmentByTag("Bookmark").getView().findViewById(R.id.delete_bookmark).performClick();
        SettingsJobsTest.press(AlertDialog.BUTTON_POSITIVE);
        AppHost.waitFor(() -> cleared.getChildCount() == 0);
        // A new BookmarkDatabase on the same context reads the stored table, so the count shows
        // the clear reached storage and not only the adapter.
        assertEquals(0, DatabaseUtils.queryNumEntries(new BookmarkDatabase(main).database, "visited_pages1"));
        main.onBackPressed();
        AppHost.idle(100);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("Bookmark"));
    }

    @Test
    public void visitedPagesAreListedNewestFirstOpenedDeletedAndCleared() throws Exception {
        Main_Activity main = AppHost.openMain();
        BrowserFragment browser = openBrowser(main);
        // Visits in this order make HOME the older entry and PAGE the newer one.
        visit(HOME);
        visit(PAGE);
        RecyclerView list = openList(main, browser, R.id.brhistory, "History", R.id.all_history);
        // Newest first: PAGE, visited last, is row 0 and HOME row 1.
        assertEquals(PAGE, ((TextView) row(list, 0).findViewById(R.id.link)).getText().toString());
        assertEquals(HOME, ((TextView) row(list, 1).findViewById(R.id.link)).getText().toString());
        row(list, 1).performClick();
        AppHost.idle(500);
        assertEquals(HOME, shadowOf(BrowserFragment.webView).getLastLoadedUrl());

        browser = (BrowserFragment) main.getSupportFragmentManager().findFragmentByTag("Browser");
        RecyclerView again = openList(main, browser, R.id.brhistory, "History", R.id.all_history);
        // Deleting row 0 (PAGE) leaves one row on screen and exactly one row in the visited_pages
        // table.
        row(again, 0).findViewById(R.id.close).performClick();
        SettingsJobsTest.press(AlertDialog.BUTTON_POSITIVE);
        AppHost.waitFor(() -> again.getChildCount() == 1);
        HistoryDatabase history = new HistoryDatabase(main);
        assertEquals(1, DatabaseUtils.queryNumEntries(history.database, "visited_pages"));
        View screen = main.getSupportFragmentManager().findFragmentByTag("History").getView();
        // Clear-all must empty both the list and the table and bring back the empty-state view.
        screen.findViewById(R.id.delete_history).performClick();
        SettingsJobsTest.press(AlertDialog.BUTTON_POSITIVE);
        AppHost.waitFor(() -> again.getChildCount() == 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyList).getVisibility());
        assertEquals(0, DatabaseUtils.queryNumEntries(history.database, "visited_pages"));
        screen.findViewById(R.id.back).performClick();
        AppHost.idle(100);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("History"));
    }

    /** The browser as a site shortcut of the main screen opens it. */
    private static BrowserFragment openBrowser(Main_Activity main) {
        main.findViewById(R.id.dailymotion).performClick();
        AppHost.idle(500);
        return (BrowserFragment) main.getSupportFragmentManager().findFragmentByTag("Browser");
    }

    /** The WebView's part of a page load (Robolectric's WebView loads nothing): the url, then the client's callbacks. */
    private static void visit(String url) throws InterruptedException {
        WebView webView = BrowserFragment.webView;
        // Loading records the URL only; the client's start and finish callbacks are then called by
        // hand with the same URL.
        webView.loadUrl(url);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, url, null);
        client.onPageFinished(webView, url);
        AppHost.idle(100);
        // Keeps consecutive visits at least 5 ms apart on the wall clock, since the newest-first
        // check depends on their order.
        Thread.sleep(5);
    }

    /** Taps an item of the browser's overflow menu, as shown in its popup. */
    private static void menu(BrowserFragment browser, int itemId) {
        browser.getView().findViewById(R.id.browser_menu).performClick();
        AppHost.idle(100);
        // The overflow menu shows as a popup window; its content view holds the menu's ListView.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        ListAdapter adapter = items.getAdapter();
        // Every item with the requested id is clicked, with a null view and the adapter's own item
        // id.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((MenuItem) adapter.getItem(i)).getItemId() == itemId) {
                items.performItemClick(null, i, adapter.getItemId(i));
            }
        }
        AppHost.idle(500);
    }

    /**
     * The fragment must exist under the tag once the menu tap has idled, or the lookup throws.
     */
    private static RecyclerView openList(Main_Activity main, BrowserFragment browser, int itemId, String tag, int listId) {
        menu(browser, itemId);
        Fragment screen = main.getSupportFragmentManager().findFragmentByTag(tag);
        return screen.getView().findViewById(listId);
    }

    /**
     * A holder exists only for rows already laid out; any other position fails with a
     * NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first search of the view tree for the first ListView, or null when there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
