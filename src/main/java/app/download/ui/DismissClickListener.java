package app.download.ui;

import android.content.DialogInterface;

/**
 * Only closes the dialog.
 */
public class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(SettingsFragment settingsFragment) {
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
