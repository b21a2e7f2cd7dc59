/*
 * Saves the maximum download count picked in a choice dialog: the tapped index selects a string
 * from values, which is parsed as an int and stored; then the dialog closes and the fragment
 * refreshes its limit display.
 */
package app.download.ui;

import android.content.DialogInterface;

public class MaxDownloadClickListener implements DialogInterface.OnClickListener {
    public final SettingsFragment owner;
    public final String[] values;

    public MaxDownloadClickListener(SettingsFragment settingsFragment, String[] values) {
        this.owner = settingsFragment;
        this.values = values;
    }

    public void onClick(DialogInterface dialog, int item) {
        owner.settings.setMaximumDownload(Integer.parseInt(values[item]));
        owner.settingsStore.saveSettings(owner.settings);
        dialog.dismiss();
        owner.updateDownloadLimitUi();
    }
}
