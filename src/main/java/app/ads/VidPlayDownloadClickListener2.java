/*
 * Share handler for one entry of the player's video list. It pauses playback, makes sure the app's
 * video folder under Downloads exists, and looks for <title>.mp4 there. A file already there is
 * shared at once. Otherwise, with network available, it locks the share button, starts a download
 * with mode 1 for this position and hides the download button. Without network it only shows a
 * toast.
 */
package app.ads;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.drasavik.frremp4videodownloader.Activity.VidPlay_Act;
import com.drasavik.frremp4videodownloader.R;

import app.util.AdRequestFactory;

import java.io.File;

public class VidPlayDownloadClickListener2 implements View.OnClickListener {
    public final VidPlay_Act activity;
    public final int position;

    public VidPlayDownloadClickListener2(VidPlay_Act activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.pausePlayback();
        StringBuilder pathBuilder = new StringBuilder();
        AdRequestFactory.appendPublicDirectory(Environment.DIRECTORY_DOWNLOADS, pathBuilder, "/");
        // The folder path is Downloads, then "/", then the app_name and video strings joined with
        // no separator.
        String internalDir = pathBuilder.append(activity.getString(R.string.app_name)).append(activity.getString(R.string.video)).toString();
        File internalDirectory = new File(internalDir);
        if (!internalDirectory.exists()) {
            internalDirectory.mkdirs();
        }
        // ".mp4" is appended here too, so the existence check looks for the same name
        // the download writes.
        String videoFileName = activity.videoList.get(position).getTitle() + ".mp4";
        File videoFile = new File(new File(internalDir), videoFileName);


        if (videoFile.exists()) {
            String filepath = String.valueOf(videoFile);
            activity.shareVideoFile(activity, filepath);
        } else {
            // The share button is locked only once a download actually starts; the offline branch
            // leaves it clickable.
            if (activity.isNetworkAvailable()) {
                activity.shareButton.setClickable(false);
                activity.startDownload(activity, 1, position);
                activity.downloadButton.setVisibility(View.GONE);
            } else {
                Toast.makeText(activity, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
