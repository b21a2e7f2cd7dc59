/*
 * Shows the settings screen by placing a new SettingsFragment into the R.id.setting container. A
 * spacer is sized from the screen height, and an interstitial is requested both on creation and on
 * system back. A native ad is requested only when a network connection is active, and an analytics
 * event is logged.
 */
package com.drasavik.frremp4videodownloader.Activity;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.NativeAdLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavik.frremp4videodownloader.R;

import app.ads.InterstitialAds;
import app.ads.SettingAdListener;
import app.ads.SettingsNativeAdListener;
import app.download.ui.SettingsFragment;
import app.util.MediaUtils;

import app.util.AdRequestFactory;

public class Setting_Activity extends AppCompatActivity {
    /**
     * Static field, reassigned to this activity's support fragment manager on every onCreate.
     */
    public static FragmentManager fragmentManager;
    public ImageView bacl;
    public FrameLayout big_lyttemp;
    public FirebaseAnalytics firebaseAnalytics;
    public Space space;
    /**
     * Screen height in pixels, read before the layout is set and used only to size the spacer.
     */
    public int top;

    public NativeAd nativeAd;
    public FrameLayout adPlaceholderLayout;

    /**
     * super runs first, so the activity starts finishing before the interstitial call.
     */
    public void onBackPressed() {

        super.onBackPressed();

        InterstitialAds.showInterstitial(this, "Setting_Activity_back");

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        this.top = displaymetrics.heightPixels;
        Window window2 = getWindow();
        window2.clearFlags(67108864);
        window2.addFlags(Integer.MIN_VALUE);
        window2.setStatusBarColor(ContextCompat.getColor(this, R.color.background));
        setContentView(R.layout.activity_setting);

        InterstitialAds.showInterstitial(this,"Setting_Activity");
        fragmentManager = getSupportFragmentManager();
        this.big_lyttemp =  findViewById(R.id.vid_down_lytTempBig);
        this.space =  findViewById(R.id.vid_down_space);

        NativeAdLayout nativeAdLayout = findViewById(R.id.vid_down_native_ad_container);
        this.adPlaceholderLayout =  findViewById(R.id.vid_down_fl_adplaceholder);

        Log.e("kkk...", ".......................Setting_Act_space....................." + space);
        ViewGroup.LayoutParams params = space.getLayoutParams();

        // The spacer takes one fifth of the screen height. For example, a height of 2400 px gives
        // 480 px.
        params.height = top / 5;
        params.width = -1;
        space.setLayoutParams(params);


        Log.e("kkkkkkkkkk", "run: ....22...elseeeee....Constants.returnBool....." );
        // Counts as connected only for active network info that is connected or connecting. An
        // exception while reading it counts as no network.
        boolean value = false;
        NetworkInfo activeNetworkInfo;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
            activeNetworkInfo = null;
        }

        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            value = true;
        }

        // The large ad container is made visible only in the connected case. The native ad uses
        // MediaUtils.nativeAdUnit.
        if (value) {
            Log.e("kkkkkkkkkk", "run: ..33.....elseeeee....Constants.returnBool....." );
            big_lyttemp.setVisibility(View.VISIBLE);

            AdLoader adLoader = new AdLoader.Builder(this, MediaUtils.nativeAdUnit)
                    .forNativeAd(new SettingsNativeAdListener(this))
                    .withAdListener(new SettingAdListener(this))
                    .build();

            Bundle bundle = new Bundle();
            AdRequest adRequest = AdRequestFactory.buildRequest(bundle, "max_ad_content_rating",MediaUtils.statusFlag, AdMobAdapter.class, bundle);
            adLoader.loadAd(adRequest);
        }else {

  Log.e("kkkkkkkkkk", "run: ..444.....elseeeee....Constants.returnBool....." );
        }



        // The fragment is replaced on every onCreate, whether or not there is saved state. After a
        // recreation, a fresh fragment therefore takes the place of any restored one.
        SettingsFragment myFragment = new SettingsFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.setting, myFragment, "setting");
        transaction.commit();
        // The on-screen back icon only finishes the activity and does not request the interstitial
        // that system back does.
        this.bacl = (ImageView) findViewById(R.id.back);
        this.bacl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Setting_Activity.this.finish();
            }
        });

        Log.d("VD--Downloader---", "Setting_Activity");

        // Logs an event named after this screen with no parameters.
        firebaseAnalytics = FirebaseAnalytics.getInstance(Setting_Activity.this);
        Bundle params2 = new Bundle();
        firebaseAnalytics.logEvent("Setting_Activity", params2);
    }
}
