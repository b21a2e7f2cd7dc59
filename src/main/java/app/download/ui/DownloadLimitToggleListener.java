/*
 * Reacts to the download-limit switch. Turning it off clears the limit, resets the maximum to 6
 * and hides the picker layout, while turning it on enables the limit and shows the layout. Both
 * branches save the settings before the fragment refreshes its limit display.
 */
package app.download.ui;

import android.view.View;
import android.widget.CompoundButton;

public class DownloadLimitToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public DownloadLimitToggleListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged( CompoundButton compoundButton, boolean z) {
        if (!z) {
            this.fragment.settings. setDownloadLimit(false);
            this.fragment.settings. setMaximumDownload(6);
            this.fragment.settingsStore.saveSettings(this.fragment.settings);
            // 8 is View.GONE, so the hidden layout also gives up its space.
            this.fragment.maxDownloadLayout. setVisibility(8);
        } else {
            this.fragment.settings. setDownloadLimit(true);
            this.fragment.settingsStore.saveSettings(this.fragment.settings);
            this.fragment.maxDownloadLayout. setVisibility(View.VISIBLE);
        }
        this.fragment. updateDownloadLimitUi();
    }
}
