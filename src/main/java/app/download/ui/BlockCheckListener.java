/*
 * Writes the switch's new state into the fragment's shared settings object with setBlock, then
 * saves that whole settings object through the fragment's settings store.
 */
package app.download.ui;

import android.widget.CompoundButton;

public class BlockCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public BlockCheckListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.settings.setBlock(isChecked);
        // Each toggle is saved straight away, so no separate save step is needed when leaving the
        // screen.
        fragment.settingsStore.saveSettings(fragment.settings);
    }
}
