package com.drasavik.frremp4videodownloader.Activity;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.drasavik.frremp4videodownloader.R;

import java.io.File;

/**
 * The older player's twin of app.ads.VidPlayDownloadClickListener2: shares the downloaded video
 * if the file exists; otherwise downloads it in share mode 1, which needs a network.
 */
public class ShareClickListener implements View.OnClickListener {
    public final VidPlay_Activity activity;
    public final int position;

    public ShareClickListener(VidPlay_Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The video pauses on every click, even when only the offline toast follows.
        activity.pauseVideo();
        // The folder is the public Downloads folder plus app_name and video joined together, with
        // no separator between them.
        String internalDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + activity.getString(R.string.app_name) + activity.getString(R.string.video);
        File internalDirectory = new File(internalDir);
        if (!internalDirectory.exists()) {
            // If the folder cannot be made, the exists check below is false and the download
            // branch is taken.
            internalDirectory.mkdirs();
        }
        // The same name the download writes: the title plus ".mp4".
        File videoFile = new File(internalDirectory, activity.videoList.get(position).getTitle() + ".mp4");
        if (videoFile.exists()) {
            activity.shareVideo(activity, String.valueOf(videoFile));
        } else if (activity.isNetworkConnected()) {
            // Share is made unclickable and the download button hidden, so neither can start a
            // second download of this video.
            activity.shareButton.setClickable(false);
            activity.downloadVideo(activity, 1, position);
            activity.downloadButton.setVisibility(View.GONE);
        } else {
            Toast.makeText(activity, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
        }
    }
}
