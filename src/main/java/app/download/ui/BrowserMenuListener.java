/*
 * Handles clicks from the browser's popup menu, mapping each item id to one action on the
 * BrowserFragment given at construction or on its static WebView. Bookmark and history pause that
 * WebView and swap their own fragment into the second_fragment container through Main_Activity's
 * fragment manager. Copy and share read the current page URL, and rate, share-app and refresh hand
 * off to Main_Activity or the fragment. Every branch returns true, so each click is reported as
 * handled.
 */
package app.download.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.bookmark.BookmarkFragment;
import app.history.HistoryFragment;

import com.drasavik.frremp4videodownloader.Activity.Main_Activity;
import com.drasavik.frremp4videodownloader.R;

public class BrowserMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final BrowserFragment fragment;

    public BrowserMenuListener(BrowserFragment browserFragment) {

        this.fragment = browserFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.brbookmark:
                boolean isTabMode = Main_Activity.tabMode;
                WebView webViewToPause = BrowserFragment.webView;
                // Pausing the WebView first stops its page work while the bookmark list covers the
                // browser; a null WebView is skipped.
                if (webViewToPause != null) {
                    webViewToPause.onPause();
                }
                BookmarkFragment bookmarkFragment = new BookmarkFragment();
                FragmentManager fm = Main_Activity.fragmentManager;
                FragmentTransaction ft = fm.beginTransaction();
                // replace removes whatever fragment fills second_fragment, and the back-stack
                // entry lets Back undo this and bring that fragment back.
                ft.replace(R.id.second_fragment, bookmarkFragment, "Bookmark");
                ft.addToBackStack("Bookmark");
                ft.commit();
                return true;
            case R.id.brcopy:

                try {
                    // With no page loaded the URL is null and nothing is copied; a null WebView
                    // throws and ends in the catch below, which still returns true.
                    if (this.fragment.webView.getUrl() == null) {
                        return true;
                    }
                    String urltxt = this.fragment.webView.getUrl();
                    BrowserFragment.copyText(this.fragment, urltxt);



                    return true;
                } catch (Exception e) {
                    e.printStackTrace();

                    return true;
                }

            case R.id.brhistory:
                // Same steps as the bookmark item, with the history list under the "History" tag.
                boolean isTabMode2 = Main_Activity.tabMode;
                WebView webViewToPause2 = BrowserFragment.webView;
                if (webViewToPause2 != null) {
                    webViewToPause2.onPause();
                }

                HistoryFragment h = new HistoryFragment();
                FragmentManager fm2 = Main_Activity.fragmentManager;
                FragmentTransaction ft2 = fm2.beginTransaction();
                ft2.replace(R.id.second_fragment, h, "History");
                ft2.addToBackStack("History");
                ft2.commit();

                return true;
            case R.id.brshare:
                if (this.fragment.webView != null) {
                    // Shares only a non-empty URL; the text has the share message, a store link
                    // built from this app's package name, the page title and the URL, one per
                    // line.
                    if (this.fragment.webView.getUrl() != null && !this.fragment.webView.getUrl().isEmpty()) {

                        Context context = this.fragment.context;
                        String webTitle = this.fragment.webView.getTitle();
                        String webUrl = this.fragment.webView.getUrl();

                        try {
                            Intent shareIntent = new Intent("android.intent.action.SEND");
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra("android.intent.extra.SUBJECT", context.getResources().getString(R.string.app_name));
                            shareIntent.putExtra("android.intent.extra.TEXT", context.getResources().getString(R.string.app_share_message) + "\n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n" + (webTitle + "\n" + webUrl));

                            context.startActivity(shareIntent);
                        } catch (ActivityNotFoundException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                return true;
            case R.id.rateapp:
                Main_Activity.openInPlayStore(this.fragment.getActivity());
                return true;
            case R.id.shareapp:
                Main_Activity.shareApp(this.fragment.getActivity());
                return true;
            case R.id.refresh:
                // Reload, then hide loadingView and call setLoading(true); nothing happens when
                // there is no WebView.
                if (this.fragment.webView != null) {
                    this.fragment.webView.reload();
                    this.fragment.loadingView.setVisibility(View.GONE);
                    this.fragment.setLoading(true);
                }
                return true;
            default:
                return true;
        }
    }
}
