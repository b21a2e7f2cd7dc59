/*
 * Negative-button handler for the delete dialog built after an already showing one was dismissed;
 * it only cancels the dialog.
 */
package app.download.ui;

import android.content.DialogInterface;

import app.download.ui.DownloadsFragment.ImageAdapter;

public class ReopenDeleteCancelListener implements DialogInterface.OnClickListener {
    public ReopenDeleteCancelListener(ImageAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
