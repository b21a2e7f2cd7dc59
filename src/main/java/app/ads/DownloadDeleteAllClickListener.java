/*
 * Handles the confirm button of the delete-all dialog. It deletes every file in the activity's
 * files array, then clears whichever static fragment list matches the current page, refreshes that
 * list's adapter and shows a toast.
 */
package app.ads;

import android.content.DialogInterface;
import android.widget.Toast;

import app.download.ui.DownloadsFragment;
import app.download.ui.VideoStatusFragment;
import com.drasavik.frremp4videodownloader.Activity.Download_Activity;

import java.io.File;

public class DownloadDeleteAllClickListener implements DialogInterface.OnClickListener {

    private final Download_Activity activity;

    public DownloadDeleteAllClickListener(Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.deleteAllButton.setClickable(true);
        // The result of delete is ignored, so a file that could not be deleted still disappears
        // from the list below.
        for (int i = 0; i < this.activity.files.length; i++) {
            this.activity.files[i].delete();
        }
        // Page 2 clears the image list and page 1 the video list; any other page index deletes the
        // files but leaves both lists and adapters untouched.
        if (this.activity.pageIndex == 2) {
            DownloadsFragment.datumList.clear();
            DownloadsFragment.adapter.notifyDataSetChanged();
            Toast.makeText(this.activity, "Delete All Image Sucessfully..", Toast.LENGTH_SHORT).show();
        } else if (this.activity.pageIndex == 1) {
            VideoStatusFragment.videoList.clear();
            VideoStatusFragment.adapter.notifyDataSetChanged();
            Toast.makeText(this.activity, "Delete All Video Sucessfully..", Toast.LENGTH_SHORT).show();
        }
    }
}
