/*
 * Handles a tap on the player's WhatsApp button for the video at one fixed position in the
 * activity's shared videoList. It checks that the WhatsApp package is installed, pauses playback
 * and looks for the video as Title.mp4 in the app's folder under public Downloads. A file already
 * there goes straight to shareToWhatsApp; otherwise, with a network, the activity downloads it in
 * mode 2, and with neither a toast explains why nothing happened.
 */
package com.drasavik.frremp4videodownloader.Activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.drasavik.frremp4videodownloader.R;

import java.io.File;

/**
 * The older player's twin of app.ads.VidPlayDownloadClickListener: sends the saved video to
 * WhatsApp, or downloads it first (share mode 2) when it is missing.
 */
public class WhatsAppClickListener implements View.OnClickListener {
    public final VidPlay_Activity activity;
    public final int position;
    public final Context context;

    public WhatsAppClickListener(VidPlay_Activity activity, int position, Context context) {
        this.activity = activity;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Starts as installed; getPackageInfo throws NameNotFoundException when the package is
        // absent, which turns this to false.
        boolean installedapp = true;
        try {
            activity.getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installedapp = false;
        }
        if (installedapp) {
            activity.pauseVideo();
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + activity.getString(R.string.app_name) + activity.getString(R.string.video);
            File destFile = new File(path);
            if (!destFile.exists()) {
                // Creates the folder so a download started below has somewhere to write; the
                // result of mkdirs is not checked.
                destFile.mkdirs();
            }
            // The name comes straight from the title, so two videos with the same title resolve to
            // the same file.
            File targetFile = new File(destFile, activity.videoList.get(position).getTitle() + ".mp4");
            if (targetFile.exists()) {
                activity.shareToWhatsApp(String.valueOf(targetFile));
            } else if (activity.isNetworkConnected()) {
                // Stops further WhatsApp taps and hides the download button once the download has
                // been handed to the activity.
                activity.whatsappButton.setClickable(false);
                activity.downloadVideo(activity, 2, position);
                activity.downloadButton.setVisibility(View.GONE);
            } else {
                Toast.makeText(activity, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "Whatsapp Not Installed..!", Toast.LENGTH_SHORT).show();
        }
    }
}
