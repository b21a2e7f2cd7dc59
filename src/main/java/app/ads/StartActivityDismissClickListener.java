package app.ads;

import android.content.DialogInterface;

import com.drasavik.frremp4videodownloader.Activity.StartActivity;

/**
 * Dialog button handler that dismisses the dialog, then requests storage permissions through
 * StartActivity unless that class already reports them as granted.
 */
public class StartActivityDismissClickListener implements DialogInterface.OnClickListener {

    private final StartActivity activity;

    public StartActivityDismissClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Returning early avoids asking again for permissions that are already held.
        if (StartActivity.hasStoragePermissions(this.activity)) {
            return;
        }
        StartActivity.requestStoragePermissions(this.activity);
    }
}
