package com.drasavik.frremp4videodownloader.Activity;

import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * The older player's twin of app.ads.VidPlayTouchListener: shows the play button on every touch,
 * then hides it two seconds later if the video is still playing.
 */
public class PlayerTouchListener implements View.OnTouchListener {
    public final VidPlay_Activity activity;

    public PlayerTouchListener(VidPlay_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.videoImage.setVisibility(View.VISIBLE);
        // onTouch runs for each event of a gesture, so one tap posts several checks. None of them
        // are cancelled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("vvvv.....", ".....videoStarted......handler...................");
                // Rechecked after the delay, since the player may be gone or paused by then.
                if (activity.player != null && activity.player.getPlayWhenReady()) {
                    activity.videoImage.setVisibility(View.GONE);
                }
            }
        }, 2000);
        // Returns false so the touch is not consumed and other handlers still receive it.
        return false;
    }
}
