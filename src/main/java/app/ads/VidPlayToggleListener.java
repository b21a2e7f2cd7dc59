/*
 * Play/pause toggle for the player screen. When playWhenReady is set it pauses through the
 * activity and shows the play icon. Otherwise it sets playWhenReady, shows the pause icon and
 * posts a 2000 ms check that hides the button if playback is still on.
 */
package app.ads;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.drasavik.frremp4videodownloader.Activity.VidPlay_Act;
import com.drasavik.frremp4videodownloader.R;

public class VidPlayToggleListener implements View.OnClickListener {
    public final VidPlay_Act activity;

    public VidPlayToggleListener(VidPlay_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The player must not be null at this point, since getPlayWhenReady is called on it before
        // any null check.
        if (activity.player.getPlayWhenReady()) {
            activity.pausePlayback();
            activity.playButton.setImageResource(R.drawable.btn_play);
        } else {
            SimpleExoPlayer player = activity.player;
            if (player != null) {
                player.setPlayWhenReady(true);
                activity.playButton.setImageResource(R.drawable.btn_pause);
            }

            activity.playButton.setImageResource(R.drawable.btn_pause);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("vvvv.....", ".....videoStarted......handler...................");

                    // This check runs after the delay, so if playback was paused in those two
                    // seconds the button stays on screen.
                    if (activity.player != null && activity.player.getPlayWhenReady()) {
                        activity.playButton.setVisibility(View.GONE);
                    }
                }
            }, 2000);
        }
    }
}
