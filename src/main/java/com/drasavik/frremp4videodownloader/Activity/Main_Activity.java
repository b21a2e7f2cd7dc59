/*
 * Runs the app's home screen: a grid of site shortcuts, a search box, a bottom navigation bar and
 * an overlay of saved browser tabs, with a BrowserFragment that replaces the home content when a
 * site is opened. Clicks from the wired-up views go to one onClick switch, which starts another
 * activity, shows an interstitial and opens a site through openBrowser, or drives the shared
 * BrowserFragment.webView. Tab state lives in the static tabs list and currentTabIndex and is
 * stored through a TabDao by tasks started with execute. The tabs button snapshots the current
 * page, or the home screen, into the current tab before showing the overlay. onCreate must run
 * first because it sets the static fragmentManager, views and screen sizes the other methods read;
 * onStart binds and starts DownloadService once per application, and onDestroy empties the tab
 * table.
 */
package com.drasavik.frremp4videodownloader.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavik.frremp4videodownloader.R;
import com.drasavik.frremp4videodownloader.Service.DownloadService;
import com.drasavik.frremp4videodownloader.VideoStatus.Activity.VidStatus_Activity;
import com.drasavik.frremp4videodownloader.WebApplication;
import com.drasavik.frremp4videodownloader.Whatsapp.Activity.Whatsapp_Activity;

import app.util.AdRequestFactory;
import com.liulishuo.filedownloader.FileDownloader;
import app.ads.SearchKeyListener;
import app.ads.LoadTabsTask;
import app.ads.ClearTabsTask;
import app.ads.SaveTabTask;
import app.ads.InterstitialAds;
import app.ads.SaveItemTask;
import app.ads.AdLoadListener;
import app.ads.SearchClickListener;
import app.download.ui.BrowserFragment;
import app.bookmark.BookmarkFragment;
import app.history.HistoryFragment;
import app.db.DatabaseManager;
import app.db.TabActionListener;
import app.db.TabDao;
import app.db.TabModel;
import app.util.MediaUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Main_Activity extends AppCompatActivity implements View.OnClickListener, TabActionListener {
    /**
     * Tabs currently shown in the overlay, shared as static state; currentTabIndex must stay below
     * its size, because the tabs button reads tabs.get(currentTabIndex) without a bounds check.
     */
    public static List<TabModel> tabs = new ArrayList();
    /**
     * Index into tabs of the tab the user is on; the close-all dialog resets it to 0, and the tabs
     * button forces it to 0 when at most one tab exists.
     */
    public static int currentTabIndex;
    public static boolean tabMode;
    public static FragmentManager fragmentManager;
    public static AppCompatActivity currentActivity;
    public static EditText searchEditText;
    public static RecyclerView tabsRecyclerView;
    public static Main_Activity instance;
    public static RelativeLayout tabView;
    public static ImageView backButton;
    public static ImageView forwardButton;
    public static ImageView homeButton;
    public static ImageView downloadButton;
    public static TextView countText;
    public static LinearLayout instagramButton;
    public static LinearLayout dailymotionButton;
    public static LinearLayout vimeoButton;
    public static LinearLayout facebookButton;
    public static LinearLayout whatsappButton;
    public static LinearLayout videoStatusButton;
    public static LinearLayout moreAppButton;
    public static LinearLayout flickrButton;
    public static LinearLayout veohButton;
    /**
     * Display size in pixels as floats, filled in onCreate and used as the capture size for tab
     * snapshots; on a 1080 by 2340 display screenWidth is 1080.0 and screenHeight is 2340.0.
     */
    public static float screenWidth;
    public static float screenHeight;
    public static int screenWidthPixels;
    public static int screenHeightPixels;
    public TabDao tabDatabase;
    public RelativeLayout mainLayout;
    public LinearLayout howToDownloadButton;
    public FrameLayout fragmentContainer;
    public ImageView settingsButton;
    public ImageView closeAllButton;
    public ImageView addTabButton;
    public FrameLayout tabsButton;
    public ImageView searchButton;

    /**
     * Main-thread handler; onDestroy removes its callbacks before the activity is torn down.
     */
    public final Handler handler = new Handler();
    /**
     * True only when this instance's bindService call in onStart succeeded, so onDestroy unbinds
     * only a binding this instance made.
     */
    public boolean serviceBound = false;

    public FirebaseAnalytics firebaseAnalytics;
    public AdView adView;
    public FrameLayout adContainer;

/**
 * Tries the store app's market scheme first; if no activity handles that intent, the
 * ActivityNotFoundException is caught and the same package page is opened over http instead.
 */
public static void openInPlayStore(final Context context) {
    final Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
    final Intent intent = new Intent("android.intent.action.VIEW", uri);
    intent.addFlags(1208483840);
    try {
        context.startActivity(intent);
    } catch (ActivityNotFoundException ex) {
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
    }
}

/**
 * Builds a plain-text share intent whose subject is the app label and whose body is the
 * snd_message string, a newline, then the store page for this package, and shows it through a
 * system chooser.
 */
public static void shareApp(final Context context) {
    final int labelRes = context.getApplicationInfo().labelRes;
    final String string = context.getPackageName();
    final Intent intent = new Intent("android.intent.action.SEND");
    intent.setType("text/plain");
    intent.putExtra("android.intent.extra.SUBJECT", context.getString(labelRes));
    String message = "https://play.google.com/store/apps/details?id=" + string;
    intent.putExtra("android.intent.extra.TEXT", context.getString(R.string.snd_message) + "\n" + message);
    context.startActivity(Intent.createChooser(intent, "Share link:"));
}

/**
 * Static entry point that starts the same tab-loading task onCreate starts, for callers holding
 * only an activity reference.
 */
public static void loadTabs(final Main_Activity main_Activity) {
    Log.d("nnnnnnnnnnnnnnn", "getTabs :::  ");
    new LoadTabsTask(main_Activity).execute(new Void[0]);
}

/**
 * Requires onCreate to have set the static fragmentManager. homeUrl is a static field on
 * BrowserFragment, so it is assigned before the fragment is built and added. The fragment replaces
 * the home content under tag "Browser", which onBackPressed and onClick look up. Adding it to the
 * back stack lets one popBackStack return to the home screen.
 */
public static void openBrowser(final String homeUrl) {
    BrowserFragment.homeUrl = homeUrl;
    final BrowserFragment browserFragment = new BrowserFragment();
    final FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.main_fragment, browserFragment, "Browser");
    transaction.addToBackStack("Browser");
    transaction.commit();
}

/**
 * Shows a non-cancelable dialog using the alert and alt_01 strings; the only way out is the OK
 * button, which dismisses it.
 */
public static void showAlertDialog(final Activity activity) {
    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    final String string = activity.getString(R.string.alert);
    builder.setTitle(string);
    final String string2 = activity.getString(R.string.alt_01);
    builder.setMessage(string2);
    builder.setCancelable(false);
    final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(final DialogInterface dialogInterface, final int n) {
            dialogInterface.dismiss();
        }
    };
    builder.setPositiveButton("OK", onClickListener);
    builder.create().show();
}

/**
 * Maps a numeric error code to a user message: 0 gives br_fileexit, 1 br_validname, 2 queuelimit
 * and 3 insuff. Any other code, for example 4 or -1, falls through every branch and returns null,
 * so callers must handle a null message.
 */
public String getErrorMessage(final int n) {
    int n2;
    if (n != 0) {
        if (n != 1) {
            if (n != 2) {
                if (n != 3) {
                    return null;
                }
                n2 = R.string.insuff;
            } else {
                n2 = R.string.queuelimit;
            }
        } else {
            n2 = R.string.br_validname;
        }
    } else {
        n2 = R.string.br_fileexit;
    }
    return this.getString(n2);
}

/**
 * Anchors a short snackbar to the rv_main root layout, so the activity's content view must already
 * be set.
 */
public void showSnackbar(final String s) {
    Snackbar.make(this.findViewById(R.id.rv_main), s, Snackbar.LENGTH_SHORT).show();
}

/**
 * Handles back in a fixed order: the tabs overlay first, then a visible bookmark or history
 * fragment, then a visible browser, and only when none of these applies does it finish the
 * activity. Each branch that returns to the browser resumes the shared WebView, because the tabs
 * button and the download button pause it.
 */
@Override
public void onBackPressed() {
    // The splash open-ad reference is cleared on every back press, before any branch runs.
    SplashOpenAds.appOpenAd = null;

    Log.d("bbbbbbbbbbbbb", "onBackPressed ::::::    ");
    final Fragment bookmark = fragmentManager.findFragmentByTag("Bookmark");
    final Fragment history = fragmentManager.findFragmentByTag("History");
    final Fragment download = fragmentManager.findFragmentByTag("Download");
    final Fragment browser = fragmentManager.findFragmentByTag("Browser");
    // Closing the overlay is checked first, so back hides the tab grid even while a browser or
    // bookmark fragment is visible underneath.
    if (Main_Activity.tabView.getVisibility() == View.VISIBLE) {
        final WebView webView = BrowserFragment.webView;
        if (webView != null) {
            webView.onResume();
        }
        Log.d("bbbbbbbbbbbbb", "tabview ::::::    ");
        Main_Activity.tabView.setVisibility(View.GONE);
    } else if (bookmark instanceof BookmarkFragment && bookmark.isVisible()) {
        Log.d("bbbbbbbbbbbbb", "bookmark ::::::    ");
        final WebView webView2 = BrowserFragment.webView;
        if (webView2 != null) {
            webView2.onResume();
        }
        fragmentManager.popBackStack();
    } else if (history instanceof HistoryFragment && history.isVisible()) {
        Log.d("bbbbbbbbbbbbb", "History ::::::    ");
        final WebView webView3 = BrowserFragment.webView;
        if (webView3 != null) {
            webView3.onResume();
        }
        fragmentManager.popBackStack();
    } else if (browser instanceof BrowserFragment && browser.isVisible()) {
        fragmentManager.popBackStack();
    } else {
        Log.d("bbbbbbbbbbbbb", "else ::::onBackPressed::    ");
        this.finish();
    }
}

/**
 * Single dispatcher for every view that registers this activity as its listener in onCreate; it
 * branches on the view id, and ids with no case do nothing.
 */
@Override
public void onClick(final View view) {
    switch (view.getId()) {
        // Adds a fresh tab for the home screen: it hides the overlay, leaves any visible browser,
        // and stores a tab with an empty URL, the home title and a 100 by 120 snapshot of
        // mainLayout taken as RGB_565 PNG bytes.
        case R.id.add_tab:{
            Main_Activity.tabView.setVisibility(View.GONE);
            if (fragmentManager.findFragmentByTag("Browser") instanceof BrowserFragment && fragmentManager.findFragmentByTag("Browser").isVisible()) {
                fragmentManager.popBackStack();
            }
            final TabModel tabModel = new TabModel();
            tabModel.url = "";
            tabModel.title = this.getString(R.string.HOME_SCREEN);
            tabModel.icon = MediaUtils.toPngBytes(MediaUtils.captureView(this.mainLayout, 100.0f, 120.0f, Bitmap.Config.RGB_565));
            Log.d("tttttttttttttttt", "addTabToDrawer ::::::   ");
            new SaveTabTask(this, tabModel).execute(new Void[0]);
            // The toast is shown right after the save task is started with execute.
            Toast.makeText(this, "Tab add Sucessfully....!", 0).show();
            break;
        }
        // Asks for confirmation before clearing; only the Yes button pops a visible browser,
        // resets currentTabIndex to 0, starts ClearTabsTask and hides the overlay, while No just
        // cancels the dialog.
        case R.id.cloasall:{
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Clear");
            builder.setMessage("Clear all tabs ?");
            builder.setCancelable(false);
            final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialogInterface, final int n) {
                    if (fragmentManager.findFragmentByTag("Browser") instanceof BrowserFragment && fragmentManager.findFragmentByTag("Browser").isVisible()) {
                        fragmentManager.popBackStack();
                    }
                    Main_Activity.currentTabIndex = 0;
                    new ClearTabsTask(Main_Activity.this).execute(new Void[0]);
                    Main_Activity.tabView.setVisibility(View.GONE);
                    Toast.makeText(Main_Activity.this, "Close All Tab Sucessfully....!", 0).show();
                }
            };
            builder.setPositiveButton("Yes", onClickListener);
            final DialogInterface.OnClickListener onClickListener2 = new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialogInterface, final int n) {
                    dialogInterface.cancel();
                }
            };
            builder.setNegativeButton("No", onClickListener2);
            builder.create().show();
            break;
        }
        // Each site shortcut below follows the same pattern: show an interstitial tagged with the
        // source screen name, then open the site in a new BrowserFragment.
        case R.id.dailymotion:{
            InterstitialAds.showInterstitial(this,"dailymotion_Activity");
            openBrowser("https://www.dailymotion.com/");
            break;
        }
        case R.id.facebook:{
            InterstitialAds.showInterstitial(this,"facebook_Activity");
            openBrowser("https://m.facebook.com/");
            break;
        }
        case R.id.flickr:{
            InterstitialAds.showInterstitial(this,"flickr_Activity");
            openBrowser("https://flickr.com/");
            break;
        }
        case R.id.howtodownload:{
            this.startActivity(new Intent(this, HowToDownload_Activity.class));
            break;
        }
        case R.id.instagram:{
            InterstitialAds.showInterstitial(this,"instagram_Activity");
            openBrowser("https://www.instagram.com/");
            break;
        }
        // Steps back in the page history when the WebView has any; with no history left it pops
        // the browser fragment. With no WebView at all the click does nothing.
        case R.id.navigation_back:{
            final WebView webView = BrowserFragment.webView;
            if (webView != null) {
                if (webView.canGoBack()) {
                    BrowserFragment.webView.goBack();
                } else {
                    fragmentManager.popBackStack();
                }
                break;
            }
            break;
        }
        case R.id.moreapp:{
            this.startActivity(new Intent(this, MoreApp_Activity.class));
            break;
        }
        // Pauses the WebView before opening the downloads screen; onResume resumes it when this
        // activity returns.
        case R.id.navigation_download:{
            final WebView webView2 = BrowserFragment.webView;
            if (webView2 != null) {
                webView2.onPause();
            }
            this.startActivity(new Intent(this, Download_Activity.class));
            break;
        }
        // Moves forward only when the WebView exists and has forward history; otherwise the click
        // is ignored.
        case R.id.navigation_forward:{
            final WebView webView3 = BrowserFragment.webView;
            if (webView3 != null && webView3.canGoForward()) {
                BrowserFragment.webView.goForward();
                break;
            }
            break;
        }
        // Home pops the browser entry only when the browser is the visible fragment, so on the
        // home grid this click does nothing.
        case R.id.navigation_home:{
            if (fragmentManager.findFragmentByTag("Browser") instanceof BrowserFragment && fragmentManager.findFragmentByTag("Browser").isVisible()) {
                fragmentManager.popBackStack();
            }
            break;
        }
        case R.id.navigation_tabs:
            // With zero or one saved tab the index is forced to 0 so the lookup below reads
            // the only slot; an empty tab list is handled just below.
            if (Main_Activity.tabs.size() <= 1) {
                Main_Activity.currentTabIndex = 0;
            }
            // No tab yet: the first LoadTabsTask is still saving the home tab, and fills the grid when
            // it ends.
            if (Main_Activity.tabs.isEmpty()) {
                Main_Activity.tabView.setVisibility(View.VISIBLE);
                break;
            }
            // When a page is open, the current tab records that page's title, URL and a
            // full-screen snapshot of BrowserFragment.contentView; otherwise it records the home
            // screen with an empty URL.
            if (fragmentManager.findFragmentByTag("Browser") instanceof BrowserFragment && fragmentManager.findFragmentByTag("Browser").isVisible()) {
                Log.d("nnnnnnnnnnn", "agentWeb1   " + BrowserFragment.webView);
                if (BrowserFragment.webView != null) {
                    BrowserFragment.webView.onPause();
                }
                final Bitmap captureView = MediaUtils.captureView(BrowserFragment.contentView, Main_Activity.screenWidth, Main_Activity.screenHeight, Bitmap.Config.RGB_565);
                final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] byteArray;
                // PNG compression at quality 100 fills the byte array; if compress returns false
                // the tab keeps a null icon.
                if (captureView.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)) {
                    byteArray = byteArrayOutputStream.toByteArray();
                }
                else {
                    byteArray = null;
                }
                // Updates the tab object in place inside the shared tabs list, then hands that
                // same object to SaveItemTask to persist.
                final TabModel tabModel2 = Main_Activity.tabs.get(Main_Activity.currentTabIndex);
                tabModel2.title = BrowserFragment.webView.getTitle();
                tabModel2.url = BrowserFragment.webView.getUrl();
                tabModel2.icon = byteArray;
                new SaveItemTask(this, tabModel2).execute(new Void[0]);
            }
            else {
                Log.e("nnnnnnnnnnn", "else ...............    " + Main_Activity.tabs.size());
                final TabModel tabModel3 = Main_Activity.tabs.get(Main_Activity.currentTabIndex);
                tabModel3.title = this.getString(R.string.HOME_SCREEN);
                tabModel3.icon = MediaUtils.toPngBytes(MediaUtils.captureView(this.mainLayout, Main_Activity.screenWidth, Main_Activity.screenHeight, Bitmap.Config.RGB_565));
                tabModel3.url = "";
                new SaveItemTask(this, tabModel3).execute(new Void[0]);
            }
            // The overlay is shown after the save task is started with execute.
            Main_Activity.tabView.setVisibility(View.VISIBLE);
            break;
        // The remaining cases only open another screen, or show an interstitial and open a site.
        case R.id.settings:{
            this.startActivity(new Intent(this, Setting_Activity.class));
            break;
        }
        case R.id.twitter:{
            InterstitialAds.showInterstitial(this,"twitter_Activity");
            openBrowser("https://www.twitter.com");
            break;
        }
        case R.id.veoh:{
            InterstitialAds.showInterstitial(this,"veoh_Activity");
            openBrowser("https://veoh.com");
            break;
        }
        case R.id.video_status:{
            this.startActivity(new Intent(this, VidStatus_Activity.class));
            break;
        }
        case R.id.vimeo:{
            InterstitialAds.showInterstitial(this,"vimeo_Activity");
            openBrowser("https://vimeo.com/");
            break;
        }
        case R.id.whattsapp:{
            this.startActivity(new Intent(this, Whatsapp_Activity.class));
            break;
        }
    }
}

/**
 * Sets up the window and screen metrics, loads a banner only when a network is available,
 * publishes the static references the rest of the class uses, binds every button to onClick,
 * starts loading the tabs and logs an analytics event.
 */
@Override
public void onCreate(final Bundle bundle) {
    super.onCreate(bundle);
    final Window window = this.getWindow();

    window.clearFlags(67108864);
    window.addFlags(Integer.MIN_VALUE);
    window.setStatusBarColor(ContextCompat.getColor(this, R.color.background));
    // Reads the default display's pixel size once; both the int and float static copies are used,
    // the floats as snapshot sizes in onClick.
    final DisplayMetrics displayMetrics = new DisplayMetrics();
    this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    final int screenHeightPixels = displayMetrics.heightPixels;
    Main_Activity.screenHeightPixels = screenHeightPixels;
    Main_Activity.screenWidthPixels = displayMetrics.widthPixels;
    // The local named screenWidth holds the height in pixels, so Main_Activity.screenHeight ends
    // up as the height and Main_Activity.screenWidth as the width.
    final float screenWidth = (float)screenHeightPixels;
    Main_Activity.screenWidth = (float)Main_Activity.screenWidthPixels;
    Main_Activity.screenHeight = screenWidth;

    this.setContentView(R.layout.activity_main);

    InterstitialAds.showInterstitial(this,"Main_Activity");

    // Any exception while querying connectivity is printed and treated as offline, so no banner is
    // requested.
    boolean isConnected = false;

    try {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            isConnected = true;
        }
    } catch (Exception e) {
        e.printStackTrace();
    }

    // The banner view is created and added to ad_view_container11 only when connected, so adView
    // and adContainer stay null when offline.
    if (isConnected) {

        this.adContainer = (FrameLayout) findViewById(R.id.ad_view_container11);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(MediaUtils.bannerAdUnit);
        this.adContainer.addView(adView);
        Bundle extras = new Bundle();
        AdRequest request = AdRequestFactory.buildRequest(extras, "max_ad_content_rating", MediaUtils.statusFlag, AdMobAdapter.class, extras);
        // The ad size is set before loadAd, then the load listener is attached to the same view.
        this.adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        this.adView.loadAd(request);
        this.adView.setAdListener(new AdLoadListener(this));
    }


    // These statics are assigned before any click can arrive, because openBrowser, onBackPressed
    // and onClick all read fragmentManager.
    instance = this;
    fragmentManager = this.getSupportFragmentManager();
    currentActivity = this;
    handler.post(null);
    // The DAO comes from the shared DatabaseManager instance; onDestroy uses it to clear the tab
    // table.
    tabDatabase = DatabaseManager.getInstance(this).database.getAppDao();
    mainLayout = this.findViewById(R.id.rv_main);
    fragmentContainer = this.findViewById(R.id.main_fragment);
    dailymotionButton = this.findViewById(R.id.dailymotion);
    dailymotionButton.setOnClickListener(this);
    vimeoButton = this.findViewById(R.id.vimeo);
    vimeoButton.setOnClickListener(this);
    instagramButton = this.findViewById(R.id.instagram);
    instagramButton.setOnClickListener(this);
    facebookButton = this.findViewById(R.id.facebook);
    facebookButton.setOnClickListener(this);
    whatsappButton = this.findViewById(R.id.whattsapp);

    // On API level 30 (Build.VERSION_CODES.R) and above the shortcut is made INVISIBLE rather than
    // GONE, so it keeps its place in the layout.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        whatsappButton.setVisibility(View.INVISIBLE);
    } else {
        whatsappButton.setVisibility(View.VISIBLE);
    }

    whatsappButton.setOnClickListener(this);
    flickrButton = this.findViewById(R.id.flickr);
    flickrButton.setOnClickListener(this);
    veohButton = this.findViewById(R.id.veoh);
    veohButton.setOnClickListener(this);
    videoStatusButton = this.findViewById(R.id.video_status);
    videoStatusButton.setOnClickListener(this);
    moreAppButton = this.findViewById(R.id.moreapp);
    moreAppButton.setOnClickListener(this);
    howToDownloadButton = this.findViewById(R.id.howtodownload);
    howToDownloadButton.setOnClickListener(this);
    
    settingsButton = this.findViewById(R.id.settings);
    settingsButton.setOnClickListener(this);
    closeAllButton = this.findViewById(R.id.cloasall);
    closeAllButton.setOnClickListener(this);
    addTabButton = this.findViewById(R.id.add_tab);
    addTabButton.setOnClickListener(this);
    tabView = this.findViewById(R.id.tabview);
    // The overlay also registers this activity as its listener, but no case in onClick matches its
    // id, so taps on it take no action.
    tabView.setOnClickListener(this);
    tabsRecyclerView = this.findViewById(R.id.recyclerViewTabs);
    tabsButton = this.findViewById(R.id.navigation_tabs);
    countText = this.findViewById(R.id.count_text);
    tabsButton.setOnClickListener(this);
    backButton = this.findViewById(R.id.navigation_back);
    backButton.setOnClickListener(this);
    forwardButton = this.findViewById(R.id.navigation_forward);
    forwardButton.setOnClickListener(this);
    homeButton = this.findViewById(R.id.navigation_home);
    homeButton.setOnClickListener(this);
    downloadButton = this.findViewById(R.id.navigation_download);
    downloadButton.setOnClickListener(this);
    Log.d("nnnnnnnnnnnnnnn", "getTabs :::  ");
    // The tab task is started only after tabsRecyclerView and countText are bound.
    new LoadTabsTask(this).execute(new Void[0]);
    searchButton = this.findViewById(R.id.search);
    // Search clicks and key presses on the search field go to their own listener objects, not to
    // onClick.
    searchButton.setOnClickListener(new SearchClickListener(this));
    searchEditText = this.findViewById(R.id.main_editTextSearch);
    searchEditText.setOnKeyListener(new SearchKeyListener(this));
    Log.d("VD--Downloader---", "Main_Activity");
    firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    Bundle bundle2 = new Bundle();
    firebaseAnalytics.logEvent("Main_Activity", bundle2);
}

/**
 * Tab rows are deleted whenever any exist, so saved tabs are not kept once this activity is
 * destroyed. The download service is unbound only if this instance bound it, and the flag is reset
 * after unbinding.
 */
@Override
public void onDestroy() {
    if (this.tabDatabase.getCount() > 0) {
        this.tabDatabase.clearAll();
    }
    if (this.serviceBound) {
        unbindService(WebApplication.getInstance().serviceConnection);
        this.serviceBound = false;
    }
    // The download side is shut down only when no tasks remain queued and the service is idle.
    FileDownloader.getImpl().unBindServiceIfIdle();
    this.handler.removeCallbacks(null);
    super.onDestroy();
}

/**
 * The shared WebView is paused and resumed with the activity, and only when it exists.
 */
@Override
public void onPause() {
    super.onPause();
    if (BrowserFragment.webView != null) {
        BrowserFragment.webView.onPause();
    }
}

@Override
public void onResume() {
    super.onResume();
    if (BrowserFragment.webView != null) {
        BrowserFragment.webView.onResume();
    }
}

/**
 * The serviceIntent check is against application-wide state, so DownloadService is bound and
 * started only by the first instance in a process. A later Main_Activity instance skips this
 * block, its serviceBound stays false, and its onDestroy does not unbind. BIND_AUTO_CREATE creates
 * the service if needed, and startService keeps it started apart from the binding.
 */
@Override
public void onStart() {
    super.onStart();
    if (WebApplication.getInstance().serviceIntent == null) {
        WebApplication.getInstance().serviceIntent = new Intent(this, DownloadService.class);
        this.serviceBound = bindService(WebApplication.getInstance().serviceIntent, WebApplication.getInstance().serviceConnection, BIND_AUTO_CREATE);
        this.startService(WebApplication.getInstance().serviceIntent);
    }
}


}
