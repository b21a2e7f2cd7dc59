/*
 * Handles the cancel button of the delete-all dialog: it makes the activity's delete-all button
 * clickable again and cancels the dialog, deleting nothing.
 */
package app.ads;

import android.content.DialogInterface;

import com.drasavik.frremp4videodownloader.Activity.Download_Activity;

public class DownloadCancelClickListener implements DialogInterface.OnClickListener {

    private final Download_Activity activity;

    public DownloadCancelClickListener(Download_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.deleteAllButton.setClickable(true);
        dialog.cancel();
    }
}
