package com.drasavik.frremp4videodownloader.Activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.drasavik.frremp4videodownloader.R;

/**
 * The older player's twin of app.ads.VidPlayPlayPauseListener, for both the page tap and the play
 * button: pauses when playback is on, otherwise starts it and hides the button after two seconds.
 */
public class PlayPauseClickListener implements View.OnClickListener {
    public final VidPlay_Activity activity;

    public PlayPauseClickListener(VidPlay_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.player.getPlayWhenReady()) {
            activity.pauseVideo();
            activity.videoImage.setImageResource(R.drawable.btn_play);
        } else {
            if (activity.player != null) {
                activity.player.setPlayWhenReady(true);
            }
            // The pause icon is shown at once. The button itself is hidden after 2000 ms only if
            // playback is still on.
            activity.videoImage.setImageResource(R.drawable.btn_pause);
            // Each click posts its own check and none are cancelled, so an older check can hide a
            // button that a later touch showed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("vvvv.....", ".....videoStarted......handler...................");
                    // Checked again because the player may be released or paused during the 2000
                    // ms.
                    if (activity.player != null && activity.player.getPlayWhenReady()) {
                        activity.videoImage.setVisibility(View.GONE);
                    }
                }
            }, 2000);
        }
    }
}
