/*
 * Shows the WhatsApp status folder in two swipeable tabs. onCreate sets up the toolbar, whose
 * navigation button finishes the screen, and finds the tab and pager views. When both storage
 * permissions are already held it builds the tabs at once. Otherwise it asks for them, and
 * onRequestPermissionsResult either builds the tabs or closes the screen with a toast. setupTabs
 * is the only place the adapter is attached, so the pager stays empty until one of those two paths
 * runs.
 */
package com.drasavik.frremp4videodownloader.Whatsapp.Activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drasavik.frremp4videodownloader.R;

import app.downloader.ui.whatsapp.status.WpImageFragment;
import app.downloader.ui.whatsapp.status.WpVideoFragment;

/**
 * WhatsApp status saver: an Images tab and a Videos tab over the status folder. The tabs are
 * built once storage may be read, since both fragments scan that folder when created.
 */
public class Whatsapp_Activity extends AppCompatActivity {
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; results for other
     * request codes are passed on to the superclass and nothing more.
     */
    public static final int STORAGE_PERMISSION_CODE = 1;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tabLayout = findViewById(R.id.wp_tablayout);
        viewPager = findViewById(R.id.viewpager);

        // Reading the statuses needs read access; saving them into Downloads needs write access.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            setupTabs();
        } else {
            // Write is listed first, so grantResults[0] in the callback reports the write
            // permission.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // Only the first result is read; an empty array, which arrives when the request is
            // interrupted, counts as a refusal and closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupTabs();
            } else {
                Toast.makeText(this, "Storage permission is needed to show the statuses.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    public void setupTabs() {
        // Uses viewPager and tabLayout, so it must run after they are found in onCreate.
        viewPager.setAdapter(new StatusPagerAdapter(getSupportFragmentManager()));
        // Takes the tab labels from getPageTitle and keeps the selected tab in step with swipes.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Two fixed pages: status images first, then status videos.
     */
    public class StatusPagerAdapter extends FragmentPagerAdapter {

        public StatusPagerAdapter(FragmentManager fm) {
            // With this behavior only the visible page is moved to the resumed state; the other
            // page is held at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            // Fixed at two; getPageTitle and getItem treat every position other than 0 as the
            // videos page, so a third page needs both changed.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? getString(R.string.wp_tab_images) : getString(R.string.wp_tab_videos);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position exists in the
            // fragment manager yet, so a swipe back reuses the fragment made earlier.
            return position == 0 ? new WpImageFragment() : new WpVideoFragment();
        }
    }
}
