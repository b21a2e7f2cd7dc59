/*
 * Reacts to the mobile-data switch on the settings screen, working on the fragment's settings
 * object, settings store, download database, download list and switch. Turning the switch off
 * reads the app-wide AppSettings singleton. Stored downloads are gathered and a dialog is
 * considered only when its download count is non-zero. When the dialog is shown the method returns
 * early and skips the save at the end.
 */
package app.download.ui;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.drasavik.frremp4videodownloader.R;

import app.net.NetworkChecker;
import app.video.downloader.settings.AppSettings;

/**
 * Turning the switch on always saves mobile=true. Turning it off while downloads exist and the
 * device is online opens a dialog, whose buttons save the choice.
 */
public class MobileSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public MobileSwitchListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Starts as false, so every path through the off branch that does not return saves false.
        boolean value = false;
        if (isChecked) {
            value = true;
        } else {
            Context context = fragment.context;
            AppSettings appSettings;
            // lazily created shared settings instance
            synchronized (AppSettings.class) {
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings(context);
                }
                appSettings = AppSettings.instance;
            }
            if (appSettings.getDownloadCount() != 0) {
                // addAll appends to whatever the fragment's list already holds; the list is not
                // cleared here.
                fragment.selectedDownloads.addAll(fragment.downloadDatabase.getDownloads());
                // With no downloads, or when offline, the code falls through and saves
                // mobile=false with no dialog.
                if (fragment.selectedDownloads.size() > 0 && NetworkChecker.isOnline(fragment.context)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
                    builder.setTitle(R.string.alert);
                    builder.setIcon(R.drawable.logo);
                    String  messsage = fragment.context.getString(R.string.actived);
                    builder.setMessage(messsage);
                    builder.setPositiveButton(fragment.context.getString(R.string.pauseoff), null);
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.setCancelable(true);
                    AlertDialog dialog = builder.create();
                    // This overrides the builder's cancelable flag on the created dialog, so the
                    // back key and outside taps cannot cancel it.
                    dialog.setCancelable(false);
                    // The show listener gets both the fragment and the dialog, so it can reach the
                    // dialog's buttons once they exist.
                    dialog.setOnShowListener(new DownloadLimitShowListener(fragment, dialog));
                    dialog.show();
                    return;
                }
            }
        }
        fragment.settings.setMobile(value);
        fragment.settingsStore.saveSettings(fragment.settings);
        // On every path that reaches here value equals isChecked, so the switch already has this
        // state and setChecked does not call this listener again.
        fragment.mobileSwitch.setChecked(value);
    }
}
