package app.ads;

import android.content.DialogInterface;

import com.drasavik.frremp4videodownloader.Activity.StartActivity;

/**
 * Dialog button handler that cancels the dialog and finishes the start activity. Only that
 * activity is closed, unlike the finishAffinity path in the finish listener.
 */
public class StartActivityExitClickListener implements DialogInterface.OnClickListener {

    private final StartActivity activity;

    public StartActivityExitClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.activity.finish();
    }
}
