/*
 * Dialog button listener that simply cancels its dialog; the fragment passed to the constructor is
 * not kept.
 */
package app.download.ui;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(DownloadFragment downloadFragment) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.cancel();
    }
}
