/*
 * Touch listener that reveals the play button on each touch event and schedules a check that hides
 * it again.
 */
package app.ads;

import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.drasavik.frremp4videodownloader.Activity.VidPlay_Act;

public class VidPlayTouchListener implements View.OnTouchListener {
    public final VidPlay_Act activity;

    public VidPlayTouchListener(VidPlay_Act activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.playButton.setVisibility(View.VISIBLE);
        // Hide the button again after two seconds if the video is playing
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("vvvv.....", ".....videoStarted......handler...................");

                if (activity.player != null && activity.player.getPlayWhenReady()) {
                    activity.playButton.setVisibility(View.GONE);
                }
            }
        }, 2000);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
