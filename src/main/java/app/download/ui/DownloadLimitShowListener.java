/*
 * Styles and wires the two buttons of a settings dialog once it is shown. Confirming pauses every
 * download in the fragment's selection and turns the mobile setting off, while cancelling keeps it
 * on. Either way the choice is saved through the fragment's settings store, mirrored on its mobile
 * switch, and the dialog is dismissed.
 */
package app.download.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.drasavik.frremp4videodownloader.R;
import com.drasavik.frremp4videodownloader.WebApplication;

public class DownloadLimitShowListener implements DialogInterface.OnShowListener {
    public final SettingsFragment fragment;
    public final AlertDialog dialog;

    public DownloadLimitShowListener(SettingsFragment settingsFragment, AlertDialog alertDialog) {
        this.fragment = settingsFragment;
        this.dialog = alertDialog;
    }

    @Override
    public void onShow(DialogInterface arg0) {
        // Index -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE; AlertDialog
        // creates these buttons only once shown, which is why this lookup runs in onShow.
        Button button_yes = this.dialog. getButton(-1);
        Button button_cancel = this.dialog. getButton(-2);
        button_yes.setTextColor(this.fragment.getResources().getColor(R.color.black));
        button_cancel.setTextColor(this.fragment.getResources().getColor(R.color.blue));

        // Setting a button's listener after show replaces the dialog's own click handling, so it
        // no longer closes by itself and each handler ends with an explicit dismiss().
        button_yes. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < fragment.selectedDownloads.size(); i++) {
                    // Each selected download is marked paused before the service is asked to pause
                    // it.
                    fragment.selectedDownloads.get(i).setIsInPause(1);
                    WebApplication.getInstance().downloadService.pauseDownload(fragment.selectedDownloads.get(i), true);
                }
                fragment.settings. setMobile(false);
                fragment.settingsStore.saveSettings(fragment.settings);
                fragment.mobileSwitch. setChecked(false);
                dialog. dismiss();

            }
        });
        button_cancel. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.settings. setMobile(true);
                fragment.settingsStore.saveSettings(fragment.settings);
                fragment.mobileSwitch. setChecked(true);
                dialog. dismiss();

            }
        });
    }
}
