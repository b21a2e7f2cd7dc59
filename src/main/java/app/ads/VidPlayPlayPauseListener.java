/*
 * Toggles playback from the play button. A player set to play is paused through the activity and
 * the play icon is shown. Otherwise playback resumes, the pause icon appears, and two seconds
 * later the button is hidden if playback is still on.
 */
package app.ads;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.drasavik.frremp4videodownloader.Activity.VidPlay_Act;
import com.drasavik.frremp4videodownloader.R;

public class VidPlayPlayPauseListener implements View.OnClickListener {
    public final VidPlay_Act activity;

    public VidPlayPlayPauseListener(VidPlay_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The player is read here without a null test, so it must exist before clicks arrive; the
        // later null test guards only the resume.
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

                    // The state is rechecked after the 2000 ms delay, so a pause in the meantime
                    // keeps the button visible.
                    if (activity.player != null && activity.player.getPlayWhenReady()) {
                        activity.playButton.setVisibility(View.GONE);
                    }
                }
            }, 2000);
        }
    }
}
