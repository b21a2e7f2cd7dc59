/*
 * Cancel-button handler for the first delete dialog. It only cancels the dialog; the adapter
 * passed in is not kept.
 */
package app.download.ui;

import android.content.DialogInterface;

import app.download.ui.VideoStatusFragment.VideoAdapter;

public class FirstDeleteCancelListener implements DialogInterface.OnClickListener {

    public FirstDeleteCancelListener(VideoAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
