/*
 * Runs the launch screen. It animates the logo and text and, when a connection exists, loads ad
 * ids and posts a step that runs seven seconds later. That step either hands over to an app-open
 * ad from SplashOpenAds or opens StartActivity and finishes. Without a connection it shows a
 * dialog that can't be cancelled, whose retry button reruns the same load-and-delay sequence.
 * onPause cancels the pending step and records the pause in static state. onResume then either
 * reposts the step after four seconds or restarts the whole sequence. The load and dismiss
 * counters and wasPaused are reset in onCreate.
 */
package com.drasavik.frremp4videodownloader.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavik.frremp4videodownloader.R;

import app.ads.AdLoader2;
import app.util.MediaUtils;

public class Splash_Activity extends AppCompatActivity {
    public static int AD_DELAY = 30_000;
    public static int AD_LOAD_RETRY_LIMIT = 4;
    public static int AD_FALLBACK_LIMIT = 2;
    public static boolean isAdLoaded = false;
    public static boolean isAdShown = false;
    public static int adLoadAttempts = 0;
    public static int adDismissCount = 0;
    public static boolean wasPaused = false;
    /**
     * Read by onResume to choose between reposting the pending step and restarting the whole
     * sequence.
     */
    public static boolean returnedFromAd = false;
    /**
     * Set to the current instance in onCreate, so static code can reach the live splash screen.
     */
    public static Activity splashActivity = null;
    public ImageView mlogo,mtext;
    public Handler handlerDialogAds;
    public Runnable runnable1;
    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Starts both animations, then posts runnable1 on a new Handler with a 7000 ms delay.
     * runnable1 is kept in a field so that onPause can remove it and onResume can post it again.
     */
    public final void triggerAdDisplay1() {
        Animation heart = AnimationUtils.loadAnimation(this, R.anim.zoominout);
        Animation blink = AnimationUtils.loadAnimation(this, R.anim.blink);
        mlogo.startAnimation(heart);
        mtext.startAnimation(blink);
        handlerDialogAds = new Handler();
        handlerDialogAds.postDelayed(runnable1 = new Runnable() {
            @Override
            public void run() {
                // matches() compares the whole string as a regular expression, so only exactly
                // "yes" enables the ad path. Any other value, such as "Yes" or an empty string,
                // goes straight to StartActivity.
                if (MediaUtils.nativeFlag.matches("yes")) {
                    Log.e("kkkkk", "run:..............resume..........");
                    // If the splash ad has already been shown, no second ad is tried.
                    if (SplashOpenAds.hasShownSplashAd) {
                        openStartActivity();
                    } else {
                        Log.e("appopen", ".......isAdAvailable....: " +SplashOpenAds.isAdAvailable());

                        if (SplashOpenAds.isAdAvailable())
                        {
                            // On this branch the runnable doesn't open StartActivity itself;
                            // control passes to SplashOpenAds.
                            SplashOpenAds.showAdIfAvailable(Splash_Activity.this);
                        }
                        else {
                            openStartActivity();
                        }
                    }
                } else {
                    openStartActivity();
                }
            }
        }, 7000);


    }

    /**
     * getActiveNetworkInfo returns null when no network is active, so both the null check and
     * isConnected must pass for true.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public Dialog myDialog;

    /**
     * Builds a new dialog on every call and stores it in myDialog, which onResume dismisses once
     * the connection is back.
     */
    public void showNoInternetDialog() {

        myDialog = new Dialog(this);
        myDialog.setContentView(R.layout.dialog_no_internet);
        Dialog dialog = myDialog;
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView btnTryAgain = (TextView) myDialog.findViewById(R.id.try_again);
        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry only closes the dialog once a connection exists; it then repeats the same
                // steps as an online onCreate.
                if (isOnline()) {
                    AdLoader2.loadIds(Splash_Activity.this);
                    triggerAdDisplay1();
                    dialog.dismiss();
                } else {
                    Toast.makeText(Splash_Activity.this, "Please check your internet connection..", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Can't be cancelled, so back or an outside tap can't leave the user on a blank splash
        // with nothing scheduled.
        myDialog.setCancelable(false);
        if (myDialog != null && myDialog.isShowing()) {
            return;
        }
        myDialog.show();
    }


    public void openStartActivity() {
        startActivity(new Intent(Splash_Activity.this, StartActivity.class));

        // Finishing removes the splash from the back stack, so back from StartActivity doesn't
        // return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        AppUtils.exitApp();
        SplashOpenAds.appOpenAd = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the
        // translucent flag cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.background));
        setContentView(R.layout.activity_splash);
        // Turns app-open loading on for the splash; StartActivity sets adsLoadEnabled back to
        // false.
        AppOpenManagerNew.adsLoadEnabled = true;
        AppOpenManagerNew.showAdOnStart = true;
        SplashOpenAds.appOpenAd = null;
        adDismissCount = 0;
        adLoadAttempts = 0;
        wasPaused = false;
        splashActivity = this;

        mlogo = (ImageView) findViewById(R.id.logo);
        mtext = (ImageView) findViewById(R.id.text);
        if (isOnline()) {
            AdLoader2.loadIds(this); // Call loadIds() here
            triggerAdDisplay1();
        } else {
            showNoInternetDialog();
        }
        Log.d("VD--Downloader---", "Splash_Activity");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("Splash_Activity", bundle);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        SplashOpenAds.appOpenAd = null;
    }

    // Track whether app was paused or returned from an ad

    @Override
    public void onPause() {
        super.onPause();
        Log.e("llll.......", "onPause:.........pau_res :::  " + wasPaused);
        // The pause is recorded only when a step was scheduled; removing the callback stops
        // navigation or an ad from firing while the screen is hidden.
        if (handlerDialogAds != null && runnable1 != null) {
            wasPaused = true;
            handlerDialogAds.removeCallbacks(runnable1);
        }
    }

    @Override
    public void onResume() {
        Log.e("llll.......", "onResume:............ pau_res " + wasPaused);
        super.onResume();
        if (wasPaused) {
            if (returnedFromAd) {
                if (handlerDialogAds != null && runnable1 != null) {
                    handlerDialogAds.postDelayed(runnable1, 4000);
                    // Here only the returned-from-ad path clears wasPaused. On the other path it
                    // stays true, so every later resume restarts the sequence again.
                    wasPaused = false;
                }
            } else {
                // Restarts from scratch with a fresh seven-second delay. A no-internet dialog that
                // is still open is dismissed first so it doesn't stay stacked over the splash.
                if (isOnline()) {
                    if (myDialog != null && myDialog.isShowing()) {
                        myDialog.dismiss();
                    }
                    AdLoader2.loadIds(this); // Call loadIds() here
                    triggerAdDisplay1();

                } else {

                    showNoInternetDialog();
                }
            }
        }
    }

}
