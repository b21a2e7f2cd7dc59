package com.drasavik.frremp4videodownloader.Activity;

import android.view.View;
import android.widget.Toast;

/**
 * The older player's twin of app.ads.VidPlayItemClickListener: downloads the video at the position
 * (share mode 0), but only when a network is available.
 */
public class DownloadClickListener implements View.OnClickListener {
    public final VidPlay_Activity activity;
    public final int position;

    public DownloadClickListener(VidPlay_Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Without a network nothing changes: the button stays clickable and visible.
        if (activity.isNetworkConnected()) {
            // Disabled and then hidden so the same download cannot be started twice.
            activity.downloadButton.setClickable(false);
            activity.pauseVideo();
            // Mode 0 is this plain download. ShareClickListener passes 1 to the same call.
            activity.downloadVideo(activity, 0, position);
            activity.downloadButton.setVisibility(View.GONE);
        } else {
            Toast.makeText(activity, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
        }
    }
}
