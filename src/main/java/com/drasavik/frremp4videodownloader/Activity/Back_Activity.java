/*
 * Exit confirmation screen. It colours the status bar, logs an analytics event, loads a native
 * banner ad when a network is connected, and wires three buttons. Yes sets MediaUtils.adsLoad to
 * true and finishes both this screen and Main_Activity.instance. No sets it to false and closes
 * only this screen. AppOpenManager reads that flag at the next process pause to decide whether to
 * skip the app-open ad. Rate Us opens the store listing for this package.
 */
package com.drasavik.frremp4videodownloader.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavik.frremp4videodownloader.R;

import app.shared.core.ads.BackNativeAdListener;
import app.util.MediaUtils;

public class Back_Activity extends AppCompatActivity
{


    public NativeAdLayout adContainer;
    public NativeBannerAd nativeBannerAd;

    public LinearLayout linearContainer;
    public Button noButton, yesButton,rateUsButton;
    public FirebaseAnalytics analytics;
    public UnifiedNativeAd nativeAd;
    public FrameLayout tempLayout;
    public FrameLayout bottomFrame,adPlaceholder;
    public static final int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        // The status bar colour only takes effect with the translucent flag cleared and system bar
        // background drawing turned on.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(ContextCompat.getColor(this, R.color.background));

        setContentView(R.layout.activity_back);

        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        analytics.logEvent("Back_Activity_onCreate", bundle);

        bottomFrame = findViewById(R.id.vid_down_linear_bottom);
        adPlaceholder = findViewById(R.id.vid_down_fl_adplaceholder);
        tempLayout = findViewById(R.id.vid_down_lytTemp);

        adContainer = (NativeAdLayout) findViewById(R.id.vid_down_native_ad_container);


        // Stays null if the lookup throws; the check below treats that as offline and makes no ad
        // request.
        NetworkInfo networkInfo = null;
        try{
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }catch (Exception e){
            e.printStackTrace();
        }
        if(networkInfo != null && networkInfo.isConnectedOrConnecting()){
            nativeBannerAd = new NativeBannerAd(this, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID--");
            // Loading is asynchronous; the listener gets this activity and handles the outcome.
            nativeBannerAd.setAdListener(new BackNativeAdListener(this));
            nativeBannerAd.loadAd();
        }

        noButton = findViewById(R.id.no);
        yesButton = findViewById(R.id.yes);
        rateUsButton = findViewById(R.id.rateus);


        //Initialise yesButton click
        yesButton.setOnClickListener(v -> {
            // True here makes AppOpenManager's next onPause set skipAppOpenAd, so no app-open ad
            // appears while the app is being left.
            MediaUtils.adsLoad = true;
            Main_Activity.instance.finish();
            finish();
        });

        //Initialise noButton click
        noButton.setOnClickListener(v -> {
            // False lets the app-open ad show on the next return to the foreground.
            MediaUtils.adsLoad = false;
            finish();
        });


        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent( Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store out of this back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
    }
}
