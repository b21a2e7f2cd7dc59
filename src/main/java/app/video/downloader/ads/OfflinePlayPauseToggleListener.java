package app.video.downloader.ads;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.drasavik.frremp4videodownloader.Activity.Offline_VidPly_Activity;
import com.drasavik.frremp4videodownloader.R;

/**
 * Toggles playback in the offline player, for both the page tap and the play button: pauses when
 * playback is on, otherwise starts it and hides the button after two seconds if it is still on.
 */
public class OfflinePlayPauseToggleListener implements View.OnClickListener {
    public final Offline_VidPly_Activity activity;

    public OfflinePlayPauseToggleListener(Offline_VidPly_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // player is read without a null check here, so a click needs a live player.
        if (activity.player.getPlayWhenReady()) {
            activity.pausePlayer();
            activity.playButton.setImageResource(R.drawable.btn_play);
        } else {
            activity.resumePlayer();
            // Handler() uses the calling thread's looper, so the check runs on the UI thread. Each
            // start posts its own check, and none are cancelled.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("vvvv.....", ".....videoStarted......handler...................");

                    // Checks again after the delay, because the user may have paused, or player
                    // may be null, by then.
                    if (activity.player != null && activity.player.getPlayWhenReady()) {
                        activity.playButton.setVisibility(View.GONE);
                    }
                }
            }, 2000);
        }
    }
}
