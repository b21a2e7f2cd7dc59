package app.download.ui;

import android.content.DialogInterface;

/**
 * Only closes the dialog. The settings picker's cancel dismisses it; the image delete dialog's
 * cancel cancels it.
 */
public class DismissClickListener implements DialogInterface.OnClickListener {
    public boolean cancel;

    public DismissClickListener(SettingsFragment settingsFragment) {
    }

    /**
     * Cancel action for a delete dialog built when none existed before. The adapter argument is
     * ignored.
     */
    public DismissClickListener(DownloadsFragment.ImageAdapter adapter) {
        cancel = true;
    }

    public void onClick(DialogInterface dialog, int id) {
        if (cancel) {
            dialog.cancel();
            return;
        }
        dialog.dismiss();
    }
}
