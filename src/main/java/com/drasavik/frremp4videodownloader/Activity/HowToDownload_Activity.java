/*
 * Walkthrough screen: five intro pages in a ViewPager, with five dot indicators, a next button and
 * a skip link. Next moves forward one page while the button text is "next" (any case) and the
 * current page is below index 4. Otherwise it closes the screen, and skip always closes it. Page
 * changes go to HowToPageChangeListener, which is handed this activity and so has the public dots
 * and button fields. On create the screen requests an interstitial and logs an analytics event.
 */
package com.drasavik.frremp4videodownloader.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavik.frremp4videodownloader.R;

import app.ads.HowToPageChangeListener;
import app.ads.InterstitialAds;
import app.download.ui.HowToDownloadFragment;

import java.util.ArrayList;
import java.util.List;

public class HowToDownload_Activity extends AppCompatActivity {
    public Button nextButton;
    public IntroPagerAdapter introAdapter;
    public ViewPager introPager;
    /**
     * Filled in onCreate in page order, so dots.get(i) belongs to page i.
     */
    public List<ImageView> dots = new ArrayList<>();
    public TextView skipButton;
    public FirebaseAnalytics analytics;
    /**
     * All five fragments are built up front in the constructor, so getCount is fixed at five and
     * getItem only indexes the list.
     */
    public class IntroPagerAdapter extends FragmentPagerAdapter {
        public ArrayList<Fragment> fragments = new ArrayList<>();

        public int getCount() {
            return this.fragments.size();
        }

        public IntroPagerAdapter(FragmentManager fm) {
            super(fm);
            // Each page gets its drawable resource id and its title text.
            this.fragments.add(HowToDownloadFragment.newInstance(Integer.valueOf(R.drawable.app_intro_1), HowToDownload_Activity.this.getResources().getString(R.string.titleIntro1)));
            this.fragments.add(HowToDownloadFragment.newInstance(Integer.valueOf(R.drawable.app_intro_2), HowToDownload_Activity.this.getResources().getString(R.string.titleIntro2)));
            this.fragments.add(HowToDownloadFragment.newInstance(Integer.valueOf(R.drawable.app_intro_3), HowToDownload_Activity.this.getResources().getString(R.string.titleIntro3)));
            this.fragments.add(HowToDownloadFragment.newInstance(Integer.valueOf(R.drawable.app_intro_4), HowToDownload_Activity.this.getResources().getString(R.string.titleIntro4)));
            this.fragments.add(HowToDownloadFragment.newInstance(Integer.valueOf(R.drawable.app_intro_5), HowToDownload_Activity.this.getResources().getString(R.string.titleIntro5)));
        }

        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        setContentView(R.layout.activity_howtodownload);

        InterstitialAds.showInterstitial(this,"HowToDownload_Activity");


        ImageView imgDot1 = (ImageView) findViewById(R.id.imgIcDot1AppIntro);
        ImageView imgDot2 = (ImageView) findViewById(R.id.imgIcDot2AppIntro);
        ImageView imgDot3 = (ImageView) findViewById(R.id.imgIcDot3AppIntro);
        ImageView imgDot4 = (ImageView) findViewById(R.id.imgIcDot4AppIntro);
        ImageView imgDot5 = (ImageView) findViewById(R.id.imgIcDot5AppIntro);
        this.dots.add(imgDot1);
        this.dots.add(imgDot2);
        this.dots.add(imgDot3);
        this.dots.add(imgDot4);
        this.dots.add(imgDot5);
        this.nextButton = (Button) findViewById(R.id.btnNextAppIntro);
        this.skipButton = (TextView) findViewById(R.id.skip);
        this.introPager = (ViewPager) findViewById(R.id.viewPagerAppIntro);


        this.nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                Log.e("llll...llll....",".............if........ :: "+introPager.getCurrentItem());
                // For example, on page 3 with text "next", 3 < 4, so the pager moves to page 4. On
                // page 4 the check fails and the screen finishes. Any other button text also
                // finishes on tap.
                if (nextButton.getText().toString().equalsIgnoreCase("next") && introPager.getCurrentItem() < 4) {
                    Log.e("llll...llll....",".............if........ :: ");
                    // move to next screen
                    introPager.setCurrentItem(introPager.getCurrentItem() + 1);
                } else {

                    finish();
                }
            }
        });

        this.skipButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        this.introAdapter = new IntroPagerAdapter(getSupportFragmentManager());
        // The adapter is attached before the page-change listener is added and before the pager is
        // set to the first page.
        this.introPager.setAdapter(this.introAdapter);

        this.introPager.addOnPageChangeListener(new HowToPageChangeListener(this));

        this.nextButton.setVisibility(View.VISIBLE);
        this.introPager.setCurrentItem(0);
        Log.d("VD--Downloader---","HowToDownload_Activity");
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        analytics.logEvent("HowToDownload_Activity",bundle);
    }

    @Override
    public void onBackPressed() {
        // Only the default back handling runs; no interstitial is requested on back here.
        super.onBackPressed();
    }
}
