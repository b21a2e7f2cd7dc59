/*
 * Handles a tap on a tab row by hiding the tab list and showing that tab. A tab whose URL is empty
 * or contains about:blank pops the back stack. Any other tab reopens the browser on its URL. It
 * works only through Main_Activity's static fields and openBrowser.
 */
package app.db;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.drasavik.frremp4videodownloader.Activity.Main_Activity;

import app.download.ui.BrowserFragment;

import java.util.Objects;

public class TabClickListener implements View.OnClickListener {
    public final TabAdapter adapter;
    /**
     * Row position captured at bind time; an index into TabAdapter.tabs.
     */
    public final int position;

    public TabClickListener(TabAdapter mAdapter, int position) {
        this.adapter = mAdapter;
        this.position = position;

    }

    @Override
    public void onClick(View view) {
        TabActionListener listener = adapter.listener;
        TabModel tab = TabAdapter.tabs.get(this.position);
        int index = this.position;
        // The cast throws if the listener is not a Main_Activity, and requireNonNull throws if it
        // is null.
        Objects.requireNonNull((Main_Activity) listener);

        Main_Activity.tabView.setVisibility(View.GONE);

        // Open the tab's page, or go back to the start screen when it has none
        if (Main_Activity.currentTabIndex == index) {
            // contains, not equals, so any URL with about:blank anywhere in it counts as having no
            // page.
            if (!tab.url.equals("") && !tab.url.contains("about:blank")) {
                Log.d("clickTab", "if   else  " + tab.url);
                // If the browser fragment is already added, it is popped first so openBrowser does not
                // stack a second one.
                Fragment fragment = Main_Activity.fragmentManager.findFragmentByTag("Browser");
                if (fragment instanceof BrowserFragment && fragment.isVisible()) {
                    Main_Activity.fragmentManager.popBackStack();
                }
                Main_Activity.openBrowser(tab.url);
            } else {
                Log.d("clickTab", "if   if  " + tab.url);
                Main_Activity.fragmentManager.popBackStack();
            }
        } else {
            // Only a tap on a tab other than the current one updates currentTabIndex; the
            // navigation after it is the same as in the branch above.
            Main_Activity.currentTabIndex = index;
            if (!tab.url.equals("") && !tab.url.contains("about:blank")) {
                Log.d("clickTab", "  iff  111111111111111 else " + tab.url);
                Fragment fragment = Main_Activity.fragmentManager.findFragmentByTag("Browser");
                if (fragment instanceof BrowserFragment && fragment.isVisible()) {
                    Main_Activity.fragmentManager.popBackStack();
                }
                Main_Activity.openBrowser(tab.url);
            } else {
                Log.d("clickTab", "  iff  111111111111111 tabModel.getUrl()  " + tab.url);
                Main_Activity.fragmentManager.popBackStack();
            }
        }
    }
}
