package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.drasavik.frremp4videodownloader.Activity.StartActivity;

/**
 * Dialog button handler that cancels the dialog and opens the system app-details settings page for
 * this app.
 */
public class StartActivitySettingsClickListener implements DialogInterface.OnClickListener {

    private final StartActivity activity;

    public StartActivitySettingsClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
        // Open this app's system settings page so the user can grant permissions
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package URI, built from this app's package name, selects which app's details page
        // the settings screen shows.
        intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
        // Started for a result with request code 101, so the return reaches the activity's
        // onActivityResult under that code.
        this.activity.startActivityForResult(intent, 101);
    }
}
