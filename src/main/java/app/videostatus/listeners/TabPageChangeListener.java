/*
 * ViewPager page-change listener whose three callbacks are all empty, so registering it has no
 * effect; the activity passed to the constructor is not stored.
 */
package app.videostatus.listeners;

import androidx.viewpager.widget.ViewPager;

import com.drasavik.frremp4videodownloader.VideoStatus.Activity.VidStatus_Activity;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    public TabPageChangeListener(VidStatus_Activity activity) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
