/*
 * Download handler for one list position. With network available it locks the download button,
 * pauses playback, starts a download with mode 0 and hides the button. Without network it only
 * shows a toast.
 */
package app.ads;

import android.view.View;
import android.widget.Toast;

import com.drasavik.frremp4videodownloader.Activity.VidPlay_Act;

public class VidPlayItemClickListener implements View.OnClickListener {
    public final VidPlay_Act activity;
    public final int position;

    public VidPlayItemClickListener(VidPlay_Act activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (activity.isNetworkAvailable()) {
            // No existence check is made before the download, unlike the share listener, which
            // looks for the saved file first.
            activity.downloadButton.setClickable(false);
            activity.pausePlayback();
            activity.startDownload(activity, 0, position);
            activity.downloadButton.setVisibility(View.GONE);
        } else {
            Toast.makeText(activity, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
        }
    }
}
