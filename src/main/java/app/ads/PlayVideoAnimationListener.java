/*
 * Ties the activity's play/pause icon to an animation. The icon is shown when the animation starts
 * and hidden when it ends, so it is visible only while the animation runs. Repeats change nothing.
 */
package app.ads;

import android.view.View;
import android.view.animation.Animation;

import com.drasavik.frremp4videodownloader.Activity.PlayVideoActivity;

public class PlayVideoAnimationListener implements Animation.AnimationListener {
    public final PlayVideoActivity activity;

    public PlayVideoAnimationListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.ivPlayPause.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.ivPlayPause.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
