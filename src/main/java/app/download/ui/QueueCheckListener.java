/*
 * Writes the switch's new state into the fragment's shared settings object with setQueue, then
 * saves that whole settings object through the fragment's settings store.
 */
package app.download.ui;

import android.widget.CompoundButton;

public class QueueCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public QueueCheckListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.settings.setQueue(isChecked);
        // Saved on every toggle, so the stored value always follows the switch.
        fragment.settingsStore.saveSettings(fragment.settings);
    }
}
