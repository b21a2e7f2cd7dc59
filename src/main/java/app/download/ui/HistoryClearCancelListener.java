/*
 * Handles the negative button of the history-clear dialog: it re-enables the settings row that was
 * disabled when the dialog opened, then cancels the dialog.
 */
package app.download.ui;

import android.content.DialogInterface;

public class HistoryClearCancelListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;

    public HistoryClearCancelListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.historyClearLayout.setClickable(true);

        dialog.cancel();
    }
}
