/*
 * Hides the browser fragment's download animation view when the animation ends, so the view is
 * gone after each full run. A cancelled run is hidden too, because Animator calls onAnimationEnd
 * after onAnimationCancel.
 */
package app.ui;

import android.animation.Animator;
import android.view.View;

import app.download.ui.BrowserFragment;

/**
 * Hides the browser screen's download animation once it has played through.
 */
public class DownloadAnimationListener implements Animator.AnimatorListener {

    public final BrowserFragment fragment;

    public DownloadAnimationListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only the visibility is changed, so a later run must make the view visible again.
        fragment.downloadAnimation.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
