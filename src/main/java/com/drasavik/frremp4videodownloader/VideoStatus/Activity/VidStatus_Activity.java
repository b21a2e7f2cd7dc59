/*
 * Screen that lists video-status categories as tabs. On creation it colors the status bar and
 * shows an interstitial. When online, it loads a native ad through AdLoader. It always enqueues a
 * token request whose TokenCallback receives this activity. The retry button, page listener and ad
 * listeners also receive the activity, and CategoryPagerAdapter turns each category into a
 * VideoListFragment tagged with its index. The static pause flag is kept in step with onPause and
 * onResume.
 */
package com.drasavik.frremp4videodownloader.VideoStatus.Activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.AdRequestFactory;
import app.ads.InterstitialAds;
import app.video.list.VideoListFragment;
import app.videostatus.listeners.AdInitListener;
import app.videostatus.listeners.AdLoadFailedListener;
import app.videostatus.listeners.NativeAdLoadedListener;
import app.videostatus.listeners.TabPageChangeListener;
import app.videostatus.listeners.TokenCallback;
import app.videostatus.listeners.TokenRequestClickListener;
import app.util.MediaUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavik.frremp4videodownloader.Modals.APIClient;
import com.drasavik.frremp4videodownloader.Modals.VideoStatus_CatList;
import com.drasavik.frremp4videodownloader.R;

import java.util.List;

public class VidStatus_Activity extends AppCompatActivity {
    public TabLayout categoryTabLayout;
    public LottieAnimationView progressAnimation;
    public ViewPager viewPager;

    public NativeAd nativeAd;
    public LinearLayout noDataLayout;
    public Button retryButton;
    public FirebaseAnalytics firebaseAnalytics;
    public FrameLayout bottomAdLayout;
    public FrameLayout tempAdLayout, adPlaceholder;
    /**
     * The flag is static, so it is shared by every instance and readable without an activity
     * reference. Only the latest onPause or onResume call decides its value.
     */
    public static boolean isActivityPaused = false;

    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
            (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // test for connection
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // A null active network means no connection. A network that exists must be both connected
        // and available to count.
        return activeNetworkInfo != null
            && activeNetworkInfo.isConnected()
            && activeNetworkInfo.isAvailable();
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested on every back press. When offline, back does not leave the
        // screen; it only dismisses VideoListFragment's shared loading dialog if that dialog is
        // showing. Only when online does the activity finish.
        InterstitialAds.showInterstitial(this, "VidStatus_Activity_back");
        Log.e("bbbbbbbbbbbb", "onBackPressed: onBackPressed..............");
        if (!isNetworkAvailable()) {
            Log.e("bbbbbbbbbbbb", "onBackPressed: offline..............");
            if (VideoListFragment.loadingDialog != null) {
                Log.e("bbbbbbbbbbbb", "onBackPressed: offline.......1111111111.......");
                if (VideoListFragment.loadingDialog.isShowing()) {
                    Log.e("bbbbbbbbbbbb", "onBackPressed: offline.......2222222222222.......");
                    VideoListFragment.loadingDialog.dismiss();
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and the translucent flag cleared for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color = ContextCompat.getColor(this, R.color.background);
        window.setStatusBarColor(color);
        setContentView(R.layout.activity_statusvideo);

        InterstitialAds.showInterstitial(this, "VidStatus_Activity");

        bottomAdLayout = (FrameLayout) this.findViewById(R.id.vid_down_linear_bottom);
        adPlaceholder = (FrameLayout) this.findViewById(R.id.vid_down_fl_adplaceholder);
        tempAdLayout = (FrameLayout) this.findViewById(R.id.vid_down_lytTemp);


        boolean isConnected = false;
        NativeAdLayout nativeAdContainer = (NativeAdLayout) findViewById(R.id.vid_down_native_ad_container);
        ConnectivityManager connectivityManager = null;
        try {
            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // This check accepts a connection still being set up, which is looser than
            // isNetworkAvailable. Any exception while querying counts as offline.
            isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        } catch (Exception e) {
            e.printStackTrace();
            isConnected = false;
        }

        // The native ad is requested only when connected. Successes go to NativeAdLoadedListener
        // and failures to AdLoadFailedListener.
        if (isConnected) {
            MobileAds.initialize(this, new AdInitListener(VidStatus_Activity.this));
            AdLoader.Builder builder = new AdLoader.Builder(this, MediaUtils.nativeAdUnitAlt);
            builder.forNativeAd(new NativeAdLoadedListener(VidStatus_Activity.this));

            AdLoader adLoader = builder
                    .withAdListener(new AdLoadFailedListener(VidStatus_Activity.this))
                    .build();

            Bundle extras = new Bundle();

            // The same extras bundle is handed to the factory twice, along with the rating key,
            // MediaUtils.statusFlag and the AdMob adapter class.
            AdRequest request = AdRequestFactory.buildRequest(
                    extras,
                    "max_ad_content_rating",
                    MediaUtils.statusFlag,
                    AdMobAdapter.class,
                    extras
            );

            adLoader.loadAd(request);
        }


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        categoryTabLayout = findViewById(R.id.cat_tablayout);
        progressAnimation = findViewById(R.id.progress_circular);
        viewPager = findViewById(R.id.viewpager);
        noDataLayout = findViewById(R.id.no_data);
        retryButton = findViewById(R.id.retry);

        retryButton.setOnClickListener(new TokenRequestClickListener(VidStatus_Activity.this));
        viewPager.addOnPageChangeListener(new TabPageChangeListener(VidStatus_Activity.this));

        // The token request is sent whether or not the network is up. The retry button goes
        // through TokenRequestClickListener.
        APIClient.getTokan().Tokan_Url().enqueue(new TokenCallback(VidStatus_Activity.this));

        // Uses the stricter isNetworkAvailable. Offline shows the no-data layout; online shows the
        // progress animation while the token request is in flight.
        if (!isNetworkAvailable()) {
            noDataLayout.setVisibility(View.VISIBLE);
            progressAnimation.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            progressAnimation.setVisibility(View.VISIBLE);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the back button, the toolbar arrow finishes at once, with no interstitial
                // and no network check.
                finish();
            }
        });

        Log.d("VD--Downloader---", "VidStatus_Activity");

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("VidStatus_Activity", bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityPaused = false;
    }

    /**
     * Serves one page per category. getCount and getPageTitle read the same list, so the tab
     * labels match the pages one to one.
     */
    public class CategoryPagerAdapter extends FragmentStatePagerAdapter {
        public List<VideoStatus_CatList.Datum> categories;

        public CategoryPagerAdapter(FragmentManager fm, int behavior, List<VideoStatus_CatList.Datum> categories) {
            super(fm);
            // The list is stored as given, so changes made to it elsewhere show up in this
            // adapter.
            this.categories = categories;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            VideoStatus_CatList.Datum category = categories.get(position);
            return category.category_name;
        }

        @Override
        public Fragment getItem(int position) {
            VideoStatus_CatList.Datum category = categories.get(position);
            String categoryIndex = category.category_index;

            // A new fragment is built on every call. The category index travels in the arguments
            // bundle, which survives the fragment being destroyed and restored. For example,
            // position 2 with index "7" yields arguments {"catInt": "7"}.
            VideoListFragment fragment = new VideoListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("catInt", categoryIndex);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

}
