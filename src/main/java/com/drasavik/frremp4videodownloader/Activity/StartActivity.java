/*
 * Serves the screen after the splash. onCreate prepares an exit bottom sheet with a native ad
 * slot, and when connected it requests a native ad and a medium-rectangle banner. Depending on
 * MediaUtils flags it either loads or shows an interstitial, and it creates the app-open manager
 * once if WebApplication marks it pending. The start button is gated on storage permissions: a
 * grant, either at once or through onRequestPermissionsResult, posts OpenMainRunnable after one
 * second. Back press shows an interstitial followed by the bottom sheet when online, or a simple
 * exit dialog offline. Each lifecycle step logs a Firebase Analytics event.
 */
package com.drasavik.frremp4videodownloader.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavik.frremp4videodownloader.R;
import com.drasavik.frremp4videodownloader.WebApplication;

import app.ads.DialogDismissListener;
import app.ads.DialogDismissListener2;
import app.ads.DismissAndFinishListener;
import app.ads.InterstitialAds;
import app.ads.OpenMainRunnable;
import app.ads.StartActivityCloseListener;
import app.ads.StartActivityDismissClickListener;
import app.ads.StartActivityExitClickListener;
import app.ads.StartActivityFinishClickListener;
import app.ads.StartActivitySettingsClickListener;
import app.ads.StartAdListener;
import app.ads.StartAdLogListener;
import app.ads.StartDismissListener;
import app.ads.StartNativeAdListener;
import app.util.MediaUtils;

import java.util.Arrays;

public class StartActivity extends AppCompatActivity {

    /**
     * Exit bottom sheet, built once in onCreate and shown from onBackPressed; the vpn_ fields
     * below are views inside it.
     */
    public BottomSheetDialog dialog;
    public RelativeLayout exitlayout;
    public LinearLayout mainlayout;
    public TextView exitButton, cancelButton, rateAppButton;
    public AdView adview;
    public FrameLayout adContainerView;
    /**
     * Display height in pixels, used to give vpn_space one fifth of the screen.
     */
    public int screenHeight;

    public RelativeLayout startbtn;
    public FirebaseAnalytics mFirebaseAnalytics;
    public FrameLayout vpn_lytTempBig, vpn_fl_adplaceholder;
    public android.widget.Space vpn_space;
    public NativeAd currentNativeAd;

    /**
     * Opens the Play Store web listing for this app's own package name with ACTION_VIEW.
     * FLAG_ACTIVITY_NEW_TASK lets the call work from any Context, not just an Activity.
     */
    public static void openPlayStoreListing(Context context) {

        String url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setData(Uri.parse(url));
        context.startActivity(i);

    }

    /**
     * Returns false both when the lookup throws and when there is no active network. Unlike
     * Splash_Activity.isOnline, it also counts a connection that is still being set up.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = null;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            info = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ((info != null) && info.isConnectedOrConnecting());
    }

    /**
     * Relies on mFirebaseAnalytics and dialog, which are both assigned in onCreate.
     */
    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("StartActivity_onBackPressed", bundle);
        if (isNetworkConnected(StartActivity.this)) {
            InterstitialAds.showInterstitial(StartActivity.this, "StartAct_Back");
            // The bottom sheet is shown 500 ms after the interstitial call, whether or not an
            // interstitial actually appeared.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                }
            }, 500);
        } else {
            // Offline path: a fresh, non-cancellable dialog is built on each press. Each of its
            // three buttons gets a listener holding this activity and that dialog.
            Dialog dialogee = new Dialog(StartActivity.this);
            dialogee.setContentView(R.layout.dialog_exit);
            Dialog dialogs = dialogee;
            dialogee.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogs.setCancelable(false);
            TextView noBtn = (TextView) dialogs.findViewById(R.id.no);
            TextView yesBtn = (TextView) dialogs.findViewById(R.id.yes);
            TextView rateapp = (TextView) dialogs.findViewById(R.id.rateapp);

            noBtn.setOnClickListener(new DialogDismissListener2(this, dialogs));
            yesBtn.setOnClickListener(new DismissAndFinishListener(this, dialogs));
            rateapp.setOnClickListener(new DialogDismissListener(this, dialogs));

            dialogs.show();
        }

    }

    /**
     * True only when both read and write storage are granted; if either is missing, the start
     * button asks for both again.
     */
    public static boolean hasStoragePermissions(StartActivity activity) {

        Log.e("zzzzzzzzzzzzzz", "permissionAlreadyGranted ::   ");
        int result_read = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int result_write = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result_read == PackageManager.PERMISSION_GRANTED && result_write == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public static void requestStoragePermissions(StartActivity activity) {

        Log.e("zzzzzzzzzzzzzz", "requestPermission ::   ");
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        }


        // Request code 1 is the only case that onRequestPermissionsResult handles. WRITE is listed
        // first, so grantResults[0] there refers to write access.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // screenHeight is measured again below, just before vpn_space is sized.
        screenHeight = metrics.heightPixels;


        setContentView(R.layout.activity_start);

        dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_exit_layout);
        // Touching outside doesn't close the sheet; its buttons or back must be used.
        dialog.setCanceledOnTouchOutside(false);
        exitButton = dialog.findViewById(R.id.exit);
        cancelButton = dialog.findViewById(R.id.cancle);
        rateAppButton = dialog.findViewById(R.id.rate_app);
        exitlayout = dialog.findViewById(R.id.btmmm);
        exitButton.setOnClickListener(new StartActivityFinishClickListener(this));
        cancelButton.setOnClickListener(new StartActivityCloseListener(this));
        rateAppButton.setOnClickListener(new StartDismissListener(this));
        vpn_lytTempBig = dialog.findViewById(R.id.vpn_lytTempBig);
        vpn_space = dialog.findViewById(R.id.vpn_space);
        vpn_fl_adplaceholder = dialog.findViewById(R.id.vpn_fl_adplaceholder);
        vpn_fl_adplaceholder = dialog.findViewById(R.id.vpn_fl_adplaceholder);

        Log.e("Ads", ".......................Backdig_space....................." + vpn_space);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        ViewGroup.LayoutParams layoutParams = vpn_space.getLayoutParams();
        // One fifth of the display height; for example, a 2400 px screen gives a 480 px space
        // above the ad slot.
        layoutParams.height = screenHeight / 5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vpn_space.setLayoutParams(layoutParams);


        Log.e("Ads", "run: ....22...elseeeee....Constants.returnBool....." );

        if (isNetworkConnected(StartActivity.this)) {
            Log.e("Ads", "run: ..33.....elseeeee....Constants.returnBool....." );
            // The native ad container is shown before the load finishes; StartNativeAdListener
            // receives the loaded ad and StartAdListener receives load events.
            vpn_lytTempBig.setVisibility(View.VISIBLE);
            AdLoader.Builder builder = new AdLoader.Builder(StartActivity.this, MediaUtils.nativeAdUnit);
            builder.forNativeAd(new StartNativeAdListener(this));


            AdLoader adLoader = builder.withAdListener(new StartAdListener(this)).build();
            Bundle extras = new Bundle();
            // The ad content rating comes from MediaUtils.statusFlag and travels as AdMob network
            // extras; the banner below uses the same extras.
            extras.putString("max_ad_content_rating", MediaUtils.statusFlag);
            AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

            adLoader.loadAd(request);

        } else {
            Log.e("Ads", "run: ..444.....elseeeee....Constants.returnBool....." );
        }

        // If ads have not been loaded yet, an interstitial is only loaded here. If they have, one
        // is shown only when nativeFlag is exactly "no", adsEnabled is false and bannerFlag is
        // exactly "yes".
        if (!MediaUtils.adsLoaded) {
            InterstitialAds.loadInterstitial(StartActivity.this);
        } else {
            if (MediaUtils.nativeFlag.matches("no") && !MediaUtils.adsEnabled && MediaUtils.bannerFlag.matches("yes")) {
                InterstitialAds.showInterstitial(StartActivity.this, "startact");
            }
        }

        //app open
        AppOpenManagerNew.adsLoadEnabled = false;
        // Clearing the pending flag before constructing ensures a later onCreate doesn't build a
        // second manager. Nothing is built while an app-open ad is still held.
        if (AppOpenManagerNew.appOpenAd == null && WebApplication.appOpenManagerPending) {
            WebApplication.appOpenManagerPending = false;
            new AppOpenManagerNew(WebApplication.instance);
        }

        startbtn = findViewById(R.id.start_btn);
        // The banner is created only when connected; offline, the container stays empty.
        if (isNetworkConnected(StartActivity.this)) {
            adContainerView = findViewById(R.id.ad_view_container11);
            adview = new AdView(this);
            // below line is use to set ad unit id
            adview.setAdUnitId(MediaUtils.bannerAdUnit);

            // below line is use to add the ad view to
            // our layout.
            adContainerView.addView(adview);
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", MediaUtils.statusFlag);
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            // An AdView needs its size before loadAd. MEDIUM_RECTANGLE is a 300x250 dp banner.
            adview.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adview.loadAd(adRequest);

            // below line is use to add ad listener to
            // our ad view.
            adview.setAdListener(new StartAdLogListener(this));
        }


        startbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without both permissions, the request's outcome arrives in
                // onRequestPermissionsResult rather than here.
                boolean permission_granted = hasStoragePermissions(StartActivity.this);
                if (permission_granted) {

                    // OpenMainRunnable receives this activity and runs one second after the tap.
                    new Handler().postDelayed(new OpenMainRunnable(StartActivity.this), 1000);
                } else {

                    requestStoragePermissions(StartActivity.this);
                }


            }
        });

        Log.d("VD--Downloader---", "StartActivity");
        // Assigned at the end of onCreate; onBackPressed, onPause and onResume all log through
        // this instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("StartActivity", bundle);

    }

    @Override
    public void onPause() {
        super.onPause();

        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("StartActivity_onPause", bundle);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.e("zzzzzzzzzzzzzz", "requestCode ::   " + requestCode);
        Log.e("zzzzzzzzzzzzzz", "grantResults ::   " + Arrays.toString(grantResults));
        switch (requestCode) {
            case 1:
                // An empty result array means the request was interrupted, so nothing is shown and
                // the button can be tapped again.
                if (grantResults.length == 0) {
                    return;
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    //Code for process
                    new Handler().postDelayed(new OpenMainRunnable(StartActivity.this), 1000);
                    // mainlay is looked up here only to anchor the Snackbar.
                    mainlayout = findViewById(R.id.mainlay);
                    Snackbar.make(mainlayout, "Permission granted successfully", Snackbar.LENGTH_LONG).show();

                } else {
                    // Both calls return false after "don't ask again", and also for a permission
                    // never requested. In that case only the settings dialog can lead to a grant.
                    boolean bool = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    boolean bool1 = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                    Log.e("zzzzzzzzzzzzzz", "bool ::   " + bool);
                    if (!bool && !bool1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(StartActivity.this);
                        builder.setTitle("Required Permissions");
                        builder.setCancelable(false);
                        builder.setMessage("This app require permission to use awesome feature. Grant them in app settings.");
                        StartActivitySettingsClickListener positiveBtnClick = new StartActivitySettingsClickListener(this);
                        builder.setPositiveButton("Take Me To SETTINGS", positiveBtnClick);
                        StartActivityExitClickListener mNegativeButtonListener = new StartActivityExitClickListener(this);
                        builder.setNegativeButton("Cancle", mNegativeButtonListener);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        // AlertDialog creates its buttons during show(), so their colours can only
                        // be set after it.
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                    } else {


                        AlertDialog.Builder builder = new AlertDialog.Builder(StartActivity.this);
                        builder.setTitle("Required Permission");
                        builder.setCancelable(false);
                        builder.setMessage("Give permission to access storage audio file");
                        builder.setCancelable(false);
                        // Explanation dialog with a single OK button, shown when the system will
                        // still display the permission prompt again.
                        StartActivityDismissClickListener positiveBtnClick = new StartActivityDismissClickListener(this);
                        builder.setPositiveButton("OK", positiveBtnClick);

                        AlertDialog dialog = builder.create();
                        dialog.setTitle("Required Permission");
                        dialog.show();
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));

                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent("StartActivity_onResume", bundle);

    }
}
