/*
 * Robolectric tests that run the app as a user would: from the splash screen, through the start
 * screen, to the main screen and the screens it opens. Each test begins at the app's launch
 * through launch() or openMain(). AppHost prepares the process, idles for a given span, returns
 * the activity an activity started, and waits on a condition. State shared between steps is
 * static: Main_Activity's tab list, index, views and count, and Splash_Activity.adLoadAttempts.
 * The app's AsyncTasks are held in a queue until settle() runs them, so a test picks when tab work
 * happens.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drasavik.frremp4videodownloader.Activity.Download_Activity;
import com.drasavik.frremp4videodownloader.Activity.HowToDownload_Activity;
import com.drasavik.frremp4videodownloader.Activity.Main_Activity;
import com.drasavik.frremp4videodownloader.Activity.MoreApp_Activity;
import com.drasavik.frremp4videodownloader.Activity.Setting_Activity;
import com.drasavik.frremp4videodownloader.Activity.SplashOpenAds;
import com.drasavik.frremp4videodownloader.Activity.Splash_Activity;
import com.drasavik.frremp4videodownloader.Activity.StartActivity;
import com.drasavik.frremp4videodownloader.Modals.APIClient;
import com.drasavik.frremp4videodownloader.R;
import com.drasavik.frremp4videodownloader.VideoStatus.Activity.VidStatus_Activity;
import com.drasavik.frremp4videodownloader.Whatsapp.Activity.Whatsapp_Activity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.download.ui.BrowserFragment;
import app.util.MediaUtils;
import server.StatusServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The jobs of the splash, start and main screens, each run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {
    /**
     * The two storage permissions that the start screen asks for. Their order matches the
     * grant-result arrays passed back to onRequestPermissionsResult.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /** The app's AsyncTasks (tabs), run when a test lets them: see settle(). */
    private final List<Runnable> background = new ArrayList<>();

    /**
     * Runs before each test. It resets the static tab state and sends every AsyncTask to the
     * background queue, so no task runs before the test calls settle().
     */
    @Before
    public void freshProcess() {
        // Robolectric keeps the app's static state between tests; a launch finds its tabs as a new process would
        // (AppHost.prepare() gives the rest of a new process)
        Main_Activity.tabs = new ArrayList<>();
        // An earlier test may leave another index here. The tabs test sets it to 1 itself after
        // this reset.
        Main_Activity.currentTabIndex = 0;
        // With this executor, execute() only appends the task's Runnable to background. That is
        // how the tabs test can click before the home tab's first load has run.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    @Test
    public void splashShowsItsAdThenStartAndOfflineWaitsForTryAgain() {
        AppHost.prepare();
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // setup() has already started the logo's animation.
        assertNotNull(splash.mlogo.getAnimation());
        // At 6900 ms the app-open ad is loaded but nothing has been started yet. After 300 ms
        // more, at 7200 ms in all, the ad has been shown and dismissed and Start has opened.
        AppHost.idle(6900);
        assertTrue(SplashOpenAds.isAdAvailable());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        AppHost.idle(300);
        assertTrue(MediaUtils.adsEnabled);          // the app-open ad was shown
        assertNull(SplashOpenAds.appOpenAd);        // and dismissed
        assertTrue(AppHost.next(splash) instanceof StartActivity);
        assertTrue(splash.isFinishing());

        // Offline, the splash shows a dialog at setup instead of moving on.
        setOnline(false);
        splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Try again while still offline only shows the toast. The 8000 ms idle after it proves no
        // timer goes on to Start meanwhile.
        dialog.findViewById(R.id.try_again).performClick();
        assertEquals("Please check your internet connection..", ShadowToast.getTextOfLatestToast());
        AppHost.idle(8000);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        setOnline(true);
        // Once online, Try again closes the dialog. The normal wait, 7100 ms here, then leads to
        // Start.
        dialog.findViewById(R.id.try_again).performClick();
        assertFalse(dialog.isShowing());
        AppHost.idle(7100);
        assertTrue(AppHost.next(splash) instanceof StartActivity);

        // Back on a fresh splash finishes it rather than waiting for its timer.
        Splash_Activity third = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        third.onBackPressed();
        assertTrue(third.isFinishing());
    }

    @Test
    public void startFillsItsAdSlotsAndAsksForStorageThenOpensMainOrTheAppSettings() {
        StartActivity start = launch();
        // 100 ms lets both ad slots fill: a banner in the container and a native ad in the
        // placeholder.
        AppHost.idle(100);
        assertTrue(((ViewGroup) start.findViewById(R.id.ad_view_container11)).getChildAt(0) instanceof AdView);
        assertTrue(start.vpn_fl_adplaceholder.getChildAt(0) instanceof NativeAdView);

        start.findViewById(R.id.start_btn).performClick();
        // The start button asks for storage with request code 1. The same code is passed back in
        // the result below.
        assertEquals(1, shadowOf(start).getLastRequestedPermission().requestCode);
        // refused for good: no rationale to show
        start.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // With both permissions denied and no rationale, the dialog's positive button leads to the
        // app's settings page. The intent's data is "package:" plus this app's package name.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
        Intent settings = shadowOf(start).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + start.getPackageName(), settings.getDataString());

        // Once the shadow application holds both permissions, the start button goes straight on.
        // After 1100 ms Main has opened.
        shadowOf(app()).grantPermissions(STORAGE);
        start.findViewById(R.id.start_btn).performClick();
        AppHost.idle(1100);
        assertTrue(AppHost.next(start) instanceof Main_Activity);
    }

    @Test
    public void backOnStartShowsTheExitSheetOnlineAndTheExitDialogOffline() {
        StartActivity start = launch();
        start.onBackPressed();
        AppHost.idle(600);
        assertTrue(start.dialog.isShowing());
        start.cancelButton.performClick();
        assertFalse(start.dialog.isShowing());
        start.onBackPressed();
        AppHost.idle(600);
        start.rateAppButton.performClick();
        assertFalse(start.dialog.isShowing());
        assertStoreListing(shadowOf(start).getNextStartedActivity());
        start.onBackPressed();
        AppHost.idle(600);
        start.exitButton.performClick();
        assertTrue(start.isFinishing());

        // Offline, back shows a different exit dialog, with No, Rate app and Yes buttons. No
        // closes it without finishing the activity.
        setOnline(false);
        StartActivity offline = Robolectric.buildActivity(StartActivity.class).setup().get();
        offline.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.no).performClick();
        assertFalse(exit.isShowing() || offline.isFinishing());
        offline.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.rateapp).performClick();
        assertStoreListing(shadowOf(offline).getNextStartedActivity());
        offline.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(offline.isFinishing());
    }

    @Test
    public void mainOpensEachSiteInTheBrowserAndEachScreen() throws Exception {
        // Port 0 lets the server take any free port. All three APIClient base URLs then point at
        // it, so More apps loads its list from this server. The finally block stops the server
        // even when an assertion fails.
        StatusServer.start(0);
        try {
            APIClient.appServer = APIClient.clientServer = APIClient.tokenServer = StatusServer.baseUrl();
            Main_Activity main = openMain();
            // sites and urls are parallel arrays: the shortcut at index i must open the browser on
            // urls[i]. The home button then removes the Browser fragment before the next site is
            // tried.
            int[] sites = {R.id.dailymotion, R.id.facebook, R.id.flickr, R.id.instagram, R.id.vimeo, R.id.veoh};
            String[] urls = {"https://www.dailymotion.com/", "https://m.facebook.com/", "https://flickr.com/",
                    "https://www.instagram.com/", "https://vimeo.com/", "https://veoh.com"};
            for (int i = 0; i < sites.length; i++) {
                main.findViewById(sites[i]).performClick();
                assertBrowserOn(main, urls[i]);
                main.findViewById(R.id.navigation_home).performClick();
                AppHost.idle(100);
                assertNull(main.getSupportFragmentManager().findFragmentByTag("Browser"));
            }
            // Android 11 and later hide the WhatsApp tile; its click still opens the saver
            assertEquals(View.INVISIBLE, main.findViewById(R.id.whattsapp).getVisibility());
            // buttons and screens are also parallel. After the loop, screen holds the last one
            // started, the More apps screen, which the checks below use.
            int[] buttons = {R.id.settings, R.id.video_status, R.id.whattsapp, R.id.navigation_download, R.id.howtodownload, R.id.moreapp};
            Class<?>[] screens = {Setting_Activity.class, VidStatus_Activity.class, Whatsapp_Activity.class,
                    Download_Activity.class, HowToDownload_Activity.class, MoreApp_Activity.class};
            Activity screen = null;
            for (int i = 0; i < buttons.length; i++) {
                main.findViewById(buttons[i]).performClick();
                screen = AppHost.next(main);
                assertTrue(screens[i].isInstance(screen));
            }
            // More apps lists the server's apps of the app's account
            RecyclerView list = screen.findViewById(R.id.recycler_view);
            // The list's adapter is set only once the server's reply has arrived, so the test
            // waits for it. The 100 ms idle then lets the rows lay out before they are read.
            AppHost.waitFor(() -> list.getAdapter() != null);
            AppHost.idle(100);
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("Photo Notes", ((TextView) list.getChildAt(0).findViewById(R.id.more_app_name)).getText().toString());
            // a tap on a row opens that app's store page
            list.getChildAt(0).performClick();
            // A tap on the first row, Photo Notes, opens a market URI built from that app's id.
            assertEquals("market://details?id=com.example.photonotes", shadowOf(screen).getNextStartedActivity().getDataString());
        } finally {
            StatusServer.stop();
        }
    }

    @Test
    public void howToDownloadWalksItsFivePagesWithNextDotsAndSkip() {
        // The intro has 5 pages, 0 to 4. Each Next click in the loop moves one page on. The new
        // page's dot then shows the selected drawable and the page before it shows the plain one.
        Main_Activity main = openMain();
        main.findViewById(R.id.howtodownload).performClick();
        HowToDownload_Activity intro = (HowToDownload_Activity) AppHost.next(main);
        ViewPager pager = intro.findViewById(R.id.viewPagerAppIntro);
        assertEquals(5, pager.getAdapter().getCount());
        for (int page = 1; page < 5; page++) {
            intro.nextButton.performClick();
            AppHost.idle(100);
            assertEquals(page, pager.getCurrentItem());
            assertEquals(R.drawable.intro_dot_selected, shadowOf(intro.dots.get(page).getDrawable()).getCreatedFromResId());
            assertEquals(R.drawable.intro_dot, shadowOf(intro.dots.get(page - 1).getDrawable()).getCreatedFromResId());
        }
        // On the last page the button text is the done string, and one more click finishes the
        // intro. Skip, tried on a second opening, also finishes it.
        assertEquals(intro.getString(R.string.intro_done), intro.nextButton.getText().toString());
        intro.nextButton.performClick();
        assertTrue(intro.isFinishing());

        main.findViewById(R.id.howtodownload).performClick();
        intro = (HowToDownload_Activity) AppHost.next(main);
        intro.skipButton.performClick();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void tabsButtonShowsTheTabsToAddOpenDeleteAndClear() {
        Main_Activity.currentTabIndex = 1;   // left by an earlier Main of the process, whose tabs onDestroy wiped
        Main_Activity main = openMainUnsettled();
        View tabsButton = main.findViewById(R.id.navigation_tabs);
        // The tab view appears at once, though no tab exists yet. The settle() after it runs the
        // queued load, which saves the home tab, so the count shows "1".
        tabsButton.performClick();           // before the first load has saved the home tab
        assertEquals(View.VISIBLE, Main_Activity.tabView.getVisibility());
        settle();
        assertEquals(1, Main_Activity.tabs.size());
        assertEquals("1", Main_Activity.countText.getText().toString());
        tabsButton.performClick();
        settle();
        // After a second click and settle, the index left at 1 is back at 0, pointing at the only
        // tab.
        assertEquals(0, Main_Activity.currentTabIndex);
        main.onBackPressed();

        // After browsing a site, the tab view records that site's URL and icon for tab 0. The
        // row's thumbnail is set later, so the test waits for it.
        main.findViewById(R.id.dailymotion).performClick();
        assertBrowserOn(main, "https://www.dailymotion.com/");
        tabsButton.performClick();
        settle();
        assertEquals(View.VISIBLE, Main_Activity.tabView.getVisibility());
        assertEquals("https://www.dailymotion.com/", Main_Activity.tabs.get(0).url);
        assertNotNull(Main_Activity.tabs.get(0).icon);
        ImageView thumbnail = tabRow(0).findViewById(R.id.tab_img);
        AppHost.waitFor(() -> thumbnail.getDrawable() != null);

        // A new tab goes in at position 0, which moves the site's tab to row 1. A click on row 1
        // reopens the browser on that site and hides the tab view.
        main.findViewById(R.id.add_tab).performClick();
        settle();
        assertEquals(2, Main_Activity.tabs.size());
        assertEquals("", Main_Activity.tabs.get(0).url);      // the new home tab, newest first
        tabsButton.performClick();
        settle();
        tabRow(1).findViewById(R.id.relativeLayoutTabsInDrawer).performClick();
        assertBrowserOn(main, "https://www.dailymotion.com/");
        assertEquals(View.GONE, Main_Activity.tabView.getVisibility());

        tabsButton.performClick();
        settle();
        // Deleting row 0, the empty home tab, after confirming it leaves only the site's tab.
        tabRow(0).findViewById(R.id.imageViewDeleteTabFromDrawer).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, Main_Activity.tabs.size());
        assertEquals("https://www.dailymotion.com/", Main_Activity.tabs.get(0).url);

        tabsButton.performClick();
        settle();
        // Closing all tabs after confirming leaves one new home tab with an empty URL, and hides
        // the tab view.
        main.findViewById(R.id.cloasall).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, Main_Activity.tabs.size());
        assertEquals("", Main_Activity.tabs.get(0).url);      // only a new home tab is left
        assertEquals(View.GONE, Main_Activity.tabView.getVisibility());
    }

    @Test
    public void searchIconAndEnterOpenTheBrowserOnTheSearchForTheWords() {
        Main_Activity main = openMain();
        EditText box = main.findViewById(R.id.main_editTextSearch);
        // With an empty box, search shows a toast and opens no browser.
        main.findViewById(R.id.search).performClick();
        assertEquals("Please enter your link", ShadowToast.getTextOfLatestToast());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("Browser"));

        box.setText("cats");
        // Words typed in the box open a Google search for them, and the box is then cleared. The
        // Enter key works too; the test sends both down and up events.
        main.findViewById(R.id.search).performClick();
        assertBrowserOn(main, "https://www.google.com/search?q=cats");
        assertEquals("", box.getText().toString());

        box.setText("dogs");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertBrowserOn(main, "https://www.google.com/search?q=dogs");
    }

    /** Shows are counted by Splash_Activity.adLoadAttempts. */
    @Test
    public void interstitialShowsAtFirstThenEveryThirdRequestAfterItsCoolDownUpToTheCap() {
        // Trace of the shows: Main's request makes 1, and after the 30 s wait two more requests
        // leave it at 1. The next request, the third since that show, makes it 2. Three more
        // within the cool-down keep it at 2. After 30 s one request makes it 3, and after the next
        // 30 s three more make it 4. Three more after another 30 s still leave it at 4.
        Main_Activity main = openMain();
        assertEquals(1, Splash_Activity.adLoadAttempts);       // Main's request is the first: shown
        View site = main.findViewById(R.id.dailymotion);
        AppHost.idle(30000);
        assertEquals(1, requests(site, 2));
        assertEquals(2, requests(site, 1));                    // the third request shows
        assertEquals(2, requests(site, 3));                    // not within the 30 s cool-down
        AppHost.idle(30000);
        assertEquals(3, requests(site, 1));
        AppHost.idle(30000);
        assertEquals(4, requests(site, 3));
        AppHost.idle(30000);
        assertEquals(4, requests(site, 3));                    // capped at AD_LOAD_RETRY_LIMIT
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** From the launcher through the splash (and its ad) to the start screen. */
    private static StartActivity launch() {
        // 7500 ms is past the 7200 ms by which the first test found the splash had started Start.
        AppHost.prepare();
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        AppHost.idle(7500);
        return (StartActivity) AppHost.next(splash);
    }

    private Main_Activity openMain() {
        // openMain() also runs the queued AsyncTasks. Tests that must act before the first tab
        // load call openMainUnsettled() instead.
        Main_Activity main = openMainUnsettled();
        settle();
        return main;
    }

    private static Main_Activity openMainUnsettled() {
        StartActivity start = launch();
        // Granting the permissions first means the start button opens Main without a permission
        // dialog.
        shadowOf(app()).grantPermissions(STORAGE);
        start.findViewById(R.id.start_btn).performClick();
        AppHost.idle(1100);
        return (Main_Activity) AppHost.next(start);
    }

    /** Runs the AsyncTasks started so far, and those they start, with their results on the main looper. */
    private void settle() {
        // The first idle lets the main looper run what it has waiting, so tasks it starts are
        // queued before the loop looks at background.
        AppHost.idle(100);
        // Tasks run oldest first. A task added by a running task lands at the end and also runs
        // before the loop ends. The idle after each task lets its results posted to the main
        // looper run. The loop stops only when no task is left.
        while (!background.isEmpty()) {
            background.remove(0).run();
            AppHost.idle(100);
        }
    }

    /** Makes n interstitial requests (a site shortcut each) and returns the shows so far. */
    private static int requests(View site, int n) {
        // Each click on the site shortcut counts as one request. The 100 ms idle after each lets
        // the click's work finish before the next one.
        for (int i = 0; i < n; i++) {
            site.performClick();
            AppHost.idle(100);
        }
        return Splash_Activity.adLoadAttempts;
    }

    private static void setOnline(boolean online) {
        // Connected: a connected Wi-Fi network is set as active. Offline: a null active network is
        // set.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static void assertBrowserOn(Main_Activity main, String url) {
        // The idle lets a pending fragment change take effect before the Browser fragment is
        // looked up. The URL is checked on the static WebView's last load.
        AppHost.idle(100);
        Fragment browser = main.getSupportFragmentManager().findFragmentByTag("Browser");
        assertTrue(browser instanceof BrowserFragment && browser.isVisible());
        assertEquals(url, shadowOf(BrowserFragment.webView).getLastLoadedUrl());
    }

    private static View tabRow(int position) {
        // The row at this position must be laid out, or the view-holder lookup returns null. The
        // idle gives the list a chance to lay it out.
        AppHost.idle(100);
        return Main_Activity.tabsRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertStoreListing(Intent intent) {
        // Only the end of the URI is checked, so any URI ending in details?id= and this app's
        // package passes, whatever comes before it.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().endsWith("details?id=" + app().getPackageName()));
    }
}
