/*
 * Negative-button handler for the delete dialog built when an earlier one exists but is hidden; it
 * only cancels the dialog.
 */
package app.download.ui;

import android.content.DialogInterface;

import app.download.ui.DownloadsFragment.ImageAdapter;

public class NewDeleteCancelListener implements DialogInterface.OnClickListener {
    public NewDeleteCancelListener(ImageAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
