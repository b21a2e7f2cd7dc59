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

import b.b.c.j_2;
import b.l.b.c0;
import b.l.b.h0;
import b.l.b.m;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavik.frremp4videodownloader.R;

import app.ads.HowToPageChangeListener;
import app.ads.InterstitialAds;
import app.download.ui.HowToDownloadFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows five intro pages with one dot per page; next advances and the last page or skip closes the
 * screen.
 */
public class HowToDownload_Activity extends j_2 {
    public Button nextButton;
    public IntroPagerAdapter introAdapter;
    public ViewPager introPager;
    /**
     * The five dots follow page order; the page change listener receives this activity and can
     * reach them.
     */
    public List<ImageView> dots = new ArrayList<>();
    public TextView skipButton;
    public FirebaseAnalytics analytics;
    public class IntroPagerAdapter extends h0 {
        /**
         * Pages are built once in the constructor, so the page count is always 5.
         */
        public ArrayList<m> fragments = new ArrayList<>();

        public int c() {
            return this.fragments.size();
        }

        public IntroPagerAdapter(c0 fm) {
            super(fm);
            this.fragments.add(HowToDownloadFragment.newInstance(Integer.valueOf(R.drawable.app_intro_1), HowToDownload_Activity.this.getResources().getString(R.string.titleIntro1)));
            this.fragments.add(HowToDownloadFragment.newInstance(Integer.valueOf(R.drawable.app_intro_2), HowToDownload_Activity.this.getResources().getString(R.string.titleIntro2)));
            this.fragments.add(HowToDownloadFragment.newInstance(Integer.valueOf(R.drawable.app_intro_3), HowToDownload_Activity.this.getResources().getString(R.string.titleIntro3)));
            this.fragments.add(HowToDownloadFragment.newInstance(Integer.valueOf(R.drawable.app_intro_4), HowToDownload_Activity.this.getResources().getString(R.string.titleIntro4)));
            this.fragments.add(HowToDownloadFragment.newInstance(Integer.valueOf(R.drawable.app_intro_5), HowToDownload_Activity.this.getResources().getString(R.string.titleIntro5)));
        }

        public m k(int position) {
            return (m) this.fragments.get(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(b.i.c.a_2.b(this, R.color.black));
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
                // The check relies on the button text: only while it reads "next" and the page is
                // below the last index 4 does it advance; otherwise the activity closes.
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
        // The adapter must exist before setAdapter, and the listener is added after it, so
        // setCurrentItem(0) below runs with both in place.
        this.introAdapter = new IntroPagerAdapter(y());
        this.introPager.setAdapter(this.introAdapter);

        this.introPager.b(new HowToPageChangeListener(this));

        // The button is forced visible at start regardless of its state in the layout.
        this.nextButton.setVisibility(View.VISIBLE);
        this.introPager.setCurrentItem(0);
        Log.d("VD--Downloader---","HowToDownload_Activity");
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        analytics.a("HowToDownload_Activity",bundle);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
