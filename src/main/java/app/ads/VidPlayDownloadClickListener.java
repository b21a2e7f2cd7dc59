/*
 * Handles the video player button that shares a video to WhatsApp, fetching it first if needed. It
 * checks that the WhatsApp package is installed, pauses playback, and builds the app's folder from
 * the Downloads path. The video at the given position is then looked for there as its title plus
 * .mp4. An existing file is shared at once; otherwise a download starts when the network is up, or
 * a toast reports the missing connection.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import app.util.AdRequestFactory;
import com.drasavik.frremp4videodownloader.Activity.VidPlay_Act;
import com.drasavik.frremp4videodownloader.R;

import java.io.File;
import java.io.IOException;

public class VidPlayDownloadClickListener implements View.OnClickListener {
    private final VidPlay_Act activity;
    private final int position;
    private final Context context;

    public VidPlayDownloadClickListener(VidPlay_Act activity, int position, Context context) {
        this.activity = activity;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        boolean installedapp = true;
        try {
            // getPackageInfo throws NameNotFoundException when WhatsApp is absent, and the catch
            // clears installedapp.
            this.activity.getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installedapp = false;
        }
        if (installedapp) {
            // Playback is paused before any file or network work, whichever branch follows.
            this.activity.pausePlayback();
            StringBuilder pathBuilder = new StringBuilder();
            AdRequestFactory.appendPublicDirectory(Environment.DIRECTORY_DOWNLOADS, pathBuilder, "/");
            // The app_name and video strings are appended back to back with no separator between
            // them; mkdirs below creates the folder on first use.
            String path = pathBuilder.append(this.activity.getString(R.string.app_name)).append(this.activity.getString(R.string.video)).toString();
            File destFile = new File(path);
            if (!destFile.exists()) {
                destFile.mkdirs();
            }
            // The file name is the item's title plus .mp4. A title holding separators or ".."
            // could point outside the folder, which the check below rejects.
            String filename = this.activity.videoList.get(this.position).getTitle() + ".mp4";
            File destFile1 = new File(path);
            File targetFile = new File(destFile1, AdRequestFactory.startBuilder(filename).toString());
            // A target that resolves outside the folder ends the click silently: no share, no
            // download, no toast.
            if (!isInsideDirectory(destFile1, targetFile)) {
                return;
            }
            // An already saved file is shared by its path instead of being downloaded again.
            if (targetFile.exists()) {
                String file = String.valueOf(targetFile);
                this.activity.shareToWhatsApp(file);
            } else if (this.activity.isNetworkAvailable()) {
                // Mode 2 is passed to startDownload. Disabling the WhatsApp button and hiding the
                // download button blocks a second start from this screen.
                this.activity.whatsappButton.setClickable(false);
                this.activity.startDownload(this.activity, 2, this.position);
                this.activity.downloadButton.setVisibility(View.GONE);
            } else {
                Toast.makeText(this.activity, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.context, "Whatsapp Not Installed..!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The separator appended to the base rejects siblings that share a prefix. With base /a/b,
     * /a/b/x.mp4 passes but /a/bc/x.mp4 fails, as does /a/b itself. An IOException while resolving
     * paths counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
