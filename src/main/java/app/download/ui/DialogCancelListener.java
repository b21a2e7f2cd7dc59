/*
 * Cancels the dialog on click; the adapter passed to the constructor is not stored.
 */
package app.download.ui;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnClickListener {

    public DialogCancelListener(VideoStatusFragment.VideoAdapter adapter) {}

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
