/*
 * Shows a screen listing other apps, with a native ad slot, each time it is created. onCreate sets
 * the status bar colour and layout, asks InterstitialAds to show an ad for this screen, and hides
 * the keyboard if a view has focus. Only when the active network reports connected or connecting
 * does it initialize Mobile Ads and start one native ad load; that load's callbacks go to listener
 * objects that are each handed this activity. The app-list request is queued on the client from
 * APIClient, and its callback is given the RecyclerView to fill. Each creation also writes a debug
 * log line and logs one analytics event named after the screen.
 */
package com.drasavik.frremp4videodownloader.Activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.ads.NativeAdLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavik.frremp4videodownloader.Modals.APIClient;
import com.drasavik.frremp4videodownloader.Modals.APIInterface;
import com.drasavik.frremp4videodownloader.R;

import app.util.AdRequestFactory;
import app.ads.InterstitialAds;
import app.ads.MoreAppAdInitListener;
import app.ads.MoreAppAdListener;
import app.ads.MoreAppListCallback;
import app.ads.MoreAppNativeAdListener;
import app.util.MediaUtils;

public class MoreApp_Activity extends AppCompatActivity {


    /**
     * Public fields: this class assigns the three frames from the layout but never sets nativeAd,
     * and the ad listeners built in onCreate receive this activity.
     */
    public NativeAd nativeAd;
    public FrameLayout bottomLayout, adPlaceholder,tempLayout;
    public FirebaseAnalytics analytics;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
// clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.background));
        setContentView(R.layout.activity_more_app);
        // Runs right after setContentView, so the interstitial request is made on every creation
        // and before the network check below; the string tags this screen for InterstitialAds.
        InterstitialAds.showInterstitial(MoreApp_Activity.this, "MoreApp_Activity");
        InputMethodManager imm;
        // getCurrentFocus is null when no view has focus, and the window token is read from the
        // focused view, so the keyboard is hidden only when some view has focus.
        if (this.getCurrentFocus() != null) {
            imm = (InputMethodManager) getSystemService(MoreApp_Activity.this.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
        boolean connected = false;
        bottomLayout = findViewById(R.id.vid_down_linear_bottom);
        adPlaceholder = findViewById(R.id.vid_down_fl_adplaceholder);
        tempLayout = findViewById(R.id.vid_down_lytTemp);
        NativeAdLayout nativeAdLayout = (NativeAdLayout) findViewById(R.id.vid_down_native_ad_container);

        ConnectivityManager connectivityManager = null;
        NetworkInfo networkInfo = null;

        // getActiveNetworkInfo returns null when no network is active; an exception here is
        // printed and also leaves networkInfo null, so both cases count as offline and skip the ad
        // setup.
        try {
            connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (networkInfo != null && networkInfo
                .isConnectedOrConnecting()) {
            connected = true;
        } else {
            connected = false;
        }
        // loadAd is called right after initialize, without waiting for the init listener; the
        // request is built by AdRequestFactory from an empty extras bundle, the
        // max_ad_content_rating key, MediaUtils.statusFlag and the AdMob adapter class.
        if (connected) {
            MobileAds.initialize(this, new MoreAppAdInitListener(MoreApp_Activity.this));
            AdLoader.Builder builder = new AdLoader.Builder(this, MediaUtils.nativeAdUnitAlt);
            AdLoader.Builder adLoader = builder.forNativeAd(
                    new MoreAppNativeAdListener(MoreApp_Activity.this));
            AdLoader adAdLoader = adLoader.withAdListener(new MoreAppAdListener(MoreApp_Activity.this)).build();
            Bundle adExtras = new Bundle();
            adAdLoader.loadAd(AdRequestFactory.buildRequest(adExtras, "max_ad_content_rating",
                    MediaUtils.statusFlag, AdMobAdapter.class, adExtras));
        }

        TextView text = (TextView) findViewById(R.id.space_text);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The list of the maker's other apps comes from the more-apps server, one row each.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The call is queued, so the list fills later in the callback; it is queued even when
        // offline, because the connectivity check above only covers the ad.
        APIClient.getAppClient().create(APIInterface.class).doGetAppList(getString(R.string.more_apps_account))
                .enqueue(new MoreAppListCallback(recyclerView));
        Log.d("VD--Downloader---", "MoreApp_Activity");
        // The event carries an empty bundle, so only its name is recorded.
        analytics = FirebaseAnalytics.getInstance(MoreApp_Activity.this);
        Bundle bundle = new Bundle();
        analytics.logEvent("MoreApp_Activity", bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the keyboard hide from onCreate each time the screen comes back to the front,
        // with the same null-focus guard.
        if (this.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
