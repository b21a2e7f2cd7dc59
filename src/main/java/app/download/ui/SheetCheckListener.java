/*
 * Writes the switch's new state into the fragment's shared settings object with setSheet, then
 * saves that whole settings object through the fragment's settings store.
 */
package app.download.ui;

import android.widget.CompoundButton;

public class SheetCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public SheetCheckListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.settings.setSheet(isChecked);
        // Saved on every toggle, so the stored value always follows the switch.
        fragment.settingsStore.saveSettings(fragment.settings);
    }
}
