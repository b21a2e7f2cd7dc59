/*
 * Screen listing downloads in three pager tabs: in progress, finished videos and images. It
 * requests an interstitial on open and on back, and it loads a native ad only when a network is
 * available. It offers delete-all for the folder of the selected tab. The page-change listener
 * keeps pageIndex, which picks the folder to list. The listed array is kept in the files field,
 * and the confirm dialog's listeners receive the activity. The static instance and resultHandler
 * fields let other code reach this activity and the Finished fragment the pager shows.
 */
package com.drasavik.frremp4videodownloader.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavik.frremp4videodownloader.R;

import app.ads.DownloadAdListener;
import app.ads.DownloadAdsInitListener;
import app.ads.DownloadCancelClickListener;
import app.ads.DownloadDeleteAllClickListener;
import app.ads.DownloadNativeAdListener;
import app.ads.InterstitialAds;
import app.download.ui.DownloadFragment;
import app.download.ui.DownloadsFragment;
import app.download.ui.VideoStatusFragment;
import app.video.downloader.settings.AppSettings;
import app.util.MediaUtils;

import java.io.File;

public class Download_Activity extends AppCompatActivity {
    /**
     * Indexed by pager position in getPageTitle, so the order must match getItem.
     */
    public final String[] tabTitles = {"Progress", "Finished", "Images"};



    public static Download_Activity instance;

    public ImageView deleteAllButton;

    /**
     * Stays 0 until a page is selected; delete-all at index 0 lists no folder.
     */
    public int pageIndex;
    /**
     * Finished on every page change so a selection does not carry over between tabs.
     */
    public static ActionMode actionMode;
    /**
     * Created in onCreate and returned by getItem(1), so results forwarded here reach the fragment
     * the pager displays.
     */
    public static VideoStatusFragment resultHandler;
    public DownloadFragment progressFragment;
    public FirebaseAnalytics analytics;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK is forwarded to the Finished tab's fragment.
        if(resultCode==RESULT_OK&&requestCode==1001){
            Log.e("kkkkkkkkkk", "onActivityResult: .......downloadact......resultCode........"+resultCode);
            Log.e("kkkkkkkkkk", "onActivityResult: ........downloadact.....requestCode........"+requestCode);

            resultHandler.onActivityResult(requestCode,resultCode,data);
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Default back handling runs first, then the interstitial request tagged with this
        // placement string.
        InterstitialAds.showInterstitial(this,"Download_Activity_back");
    }

    public FrameLayout bottomLayout;
    public FrameLayout tempLayout;
    public FrameLayout adPlaceholder; public RelativeLayout mainLayout;
    public NativeAd nativeAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Window window = getWindow();
        // Clearing translucent status and enabling system bar backgrounds is required for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.background));
        setContentView(R.layout.activity_download);

        InterstitialAds.showInterstitial(this,"Download_Activity");

        bottomLayout=findViewById(R.id.vid_down_linear_bottom);
        adPlaceholder=findViewById(R.id.vid_down_fl_adplaceholder);
        tempLayout=findViewById(R.id.vid_down_lytTemp);

        NativeAdLayout nativeAdLayout=findViewById(R.id.vid_down_native_ad_container);




        // Stays false if the lookup throws, so any failure only skips ad loading.
        boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nInfo = cm.getActiveNetworkInfo();
            // A connection still being set up already counts as online.
            connected = nInfo != null && nInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (connected) {

            // SDK init and the native ad load both happen only when online; each listener is
            // handed this activity.
            MobileAds.initialize(this, new DownloadAdsInitListener(this));

            AdLoader.Builder nativeAdLoader = new AdLoader.Builder(this, MediaUtils.nativeAdUnitAlt);
            nativeAdLoader.forNativeAd(new DownloadNativeAdListener(this));


            AdLoader adLoader = nativeAdLoader.withAdListener(new DownloadAdListener(this)).build();
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", MediaUtils.statusFlag);
            adLoader.loadAd(new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build());
        }





        helper = new AppSettings(this);

        // Static reference to the most recently created activity.
        instance = this;


        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);



        // Both folders sit in the public Downloads directory, named by app_name followed directly
        // by the video or image string, with no separator added between the two.
        videoDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/"+getString(R.string.app_name)+getString(R.string.video));
        imageDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/"+getString(R.string.app_name)+getString(R.string.image));




        // The pager shows this instance as the Finished tab, so forwarded activity results reload
        // the visible list.
        resultHandler=new VideoStatusFragment();

        deleteAllButton = (ImageView) findViewById(R.id.delete_all);

        mainLayout = (RelativeLayout) findViewById(R.id.main);

        // The adapter is set after resultHandler exists, so getItem(1) never returns null.
        ViewPager mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(mViewPager);


        mViewPager.addOnPageChangeListener(pageChangeListener);

        // Consumes clicks on the main layout.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        deleteAllButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Disabled to block repeat taps while the dialog is pending; in this listener only
                // the empty case turns it back on.
                deleteAllButton.setClickable(false);
                // At pageIndex 0 neither branch runs, so files keeps what the previous tap listed
                // (initially the empty array), and an empty result gives the "No Data Found"
                // toast.
                if (pageIndex == 1) {
                    files = videoDirectory.listFiles();
                } else if (pageIndex == 2) {
                    files = imageDirectory.listFiles();
                }
                // listFiles() returns null when the folder does not exist yet
                if (files == null) {
                    files = new File[0];
                }
                Log.e("vvvvvvvvvvvvvvvvvvvvv", "position_viewpager  ...    "+pageIndex);
                Log.e("vvvvvvvvvvvvvvvvvvvvv", "filesdelete.length  ...    "+files.length);
                if (files.length == 0) {
                    deleteAllButton.setClickable(true);
                    Toast.makeText(Download_Activity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                    return;
                }
                final AlertDialog.Builder builder = new AlertDialog.Builder(Download_Activity.this);
                builder.setTitle("Delete");
                builder.setMessage("Are you sure you want to delete  " + " ?");
                builder.setCancelable(false);
                // The listeners get the activity, whose files field holds the array listed just
                // above.
                builder.setPositiveButton("Ok", new DownloadDeleteAllClickListener(Download_Activity.this));
                builder.setNegativeButton("Cancle", new DownloadCancelClickListener(Download_Activity.this));
                AlertDialog show1 = builder.create();
                show1.show();

                // getButton returns the buttons only after show(), which is why the colours are
                // set after show1.show().
                show1.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorAccent));
                show1.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorAccent));
            }
        });


        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Log.d("VD--Downloader---","Download_Activity_onCreate");
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        analytics.logEvent("Download_Activity_onCreate",bundle);
    }





    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrolled(int i, float f, int i1) {
        }

        public void onPageScrollStateChanged(int i) {
        }

        public void onPageSelected(int i) {
            pageIndex = i;
          // Visibility of delete-all is changed only below Android 11 (API 30); on newer versions
          // it stays as the layout set it.
          if(Build.VERSION.SDK_INT<Build.VERSION_CODES.R){  if (i == 0) {
                deleteAllButton.setVisibility(View.GONE);
            } else if (i == 1) {
                deleteAllButton.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                deleteAllButton.setVisibility(View.VISIBLE);
            }}

            if (actionMode != null) {
                actionMode.finish();
            }
        }
    };

    /**
     * FragmentPagerAdapter calls getItem only when it has no fragment for a position yet, so the
     * fields assigned there change only then.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Progress, Finished and Images, in the order of tabTitles.
         */
        public Fragment getItem(int position) {
            if (position == 0) {
                // Keeps a reference to the newly created progress fragment.
                return progressFragment = new DownloadFragment();
            } else if (position == 1) {
                return resultHandler;
            }
            // Every position other than 0 and 1, i.e. 2 given getCount, gets a new
            // DownloadsFragment.
            return new DownloadsFragment();
        }

        public CharSequence getPageTitle(int position) {
            return Download_Activity.this.tabTitles[position];
        }

        public int getCount() {
            // Must equal tabTitles.length, since getPageTitle indexes that array.
            return 3;
        }
    }

    /**
     * Created during activity construction, so it is bound to the main thread's looper.
     */
    public final Handler handler = new Handler();


    public AppSettings helper;

    public File videoDirectory;
    public File imageDirectory;

    /**
     * Starts empty so the delete-all check never reads null before the first listing.
     */
    public File[] files = new File[0];
}
