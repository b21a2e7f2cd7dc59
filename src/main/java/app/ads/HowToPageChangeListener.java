package app.ads;

import androidx.viewpager.widget.ViewPager;

import com.drasavik.frremp4videodownloader.Activity.HowToDownload_Activity;
import com.drasavik.frremp4videodownloader.R;

/**
 * Keeps the intro's dots and next button in step with the page shown: the dot of that page is
 * highlighted, and the button reads "next" on every page but the last, where it closes the intro.
 */
public class HowToPageChangeListener implements ViewPager.OnPageChangeListener {
    public final HowToDownload_Activity activity;

    public HowToPageChangeListener(HowToDownload_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every dot is reset on each selection, so only the selected page's dot stays highlighted,
        // even after skipping pages.
        for (int i = 0; i < activity.dots.size(); i++) {
            activity.dots.get(i).setImageResource(i == position ? R.drawable.intro_dot_selected : R.drawable.intro_dot);
        }
        // The button's click handler advances only while the text reads "next".
        if (position < activity.dots.size() - 1) {
            activity.nextButton.setText(R.string.intro_next);
        } else {
            // Reached on the last page only, index dots.size() - 1; with 3 dots that is page 2.
            activity.nextButton.setText(R.string.intro_done);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
