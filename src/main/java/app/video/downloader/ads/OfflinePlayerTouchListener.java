package app.video.downloader.ads;

import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.drasavik.frremp4videodownloader.Activity.Offline_VidPly_Activity;

/**
 * Shows the offline player's play button on every touch, then hides it two seconds later if the
 * video is still playing.
 */
public class OfflinePlayerTouchListener implements View.OnTouchListener {
    public final Offline_VidPly_Activity activity;

    public OfflinePlayerTouchListener(Offline_VidPly_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.playButton.setVisibility(View.VISIBLE);
        // onTouch fires for every event of a gesture, such as down, move and up. One tap therefore
        // posts several checks, none cancelled, and an older one can hide the button sooner than
        // two seconds after the latest touch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("vvvv.....", ".....videoStarted......handler...................");

                // Checks player for null again because it may be gone by the time the delay ends.
                if (activity.player != null && activity.player.getPlayWhenReady()) {
                    activity.playButton.setVisibility(View.GONE);
                }
            }
        }, 2000);
        // Returns false so the touch is not consumed and the page still gets its click.
        return false;
    }
}
