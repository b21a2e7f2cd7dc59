/*
 * Extends VideoView to notify its PlayVideoActivity: pausing fades the play/pause button in, and
 * starting begins progress updates and fades the button out over 500 ms. The listener given to
 * setOnPlayPauseListner must be a PlayVideoActivity, because both overrides cast to it.
 */
package com.drasavik.frremp4videodownloader.Activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.VideoView;

import app.ads.PlayVideoAnimationListener;

public class VideoPLayerView extends VideoView {

    public PlayPauseListener playPauseListener;

    public VideoPLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void pause() {
        super.pause();

        if (playPauseListener != null) {
            ((PlayVideoActivity) playPauseListener).fadeInPlayPauseButton();
        }

    }

    @Override
    public void start() {
        super.start();
        if (playPauseListener != null) {
            PlayVideoActivity activity = (PlayVideoActivity) playPauseListener;
            activity.startProgressUpdates();
            // Fade the overlay out once playback starts
            Animation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(500);
            // setFillAfter keeps the button transparent once the fade ends, instead of snapping
            // back to visible.
            animation.setFillAfter(true);
            activity.ivPlayPause.startAnimation(animation);
            animation.setAnimationListener(new PlayVideoAnimationListener(activity));
        }
    }

    public void setOnPlayPauseListner(PlayPauseListener playPauseListener) {

        this.playPauseListener = playPauseListener;

    }

    // Marker interface; the listener is expected to be a PlayVideoActivity.
    public interface PlayPauseListener {
    }

}
