/*
 * Click handler that dismisses its dialog first and then calls StartActivity.openPlayStoreListing
 * for the stored activity, so the dialog is closed before that call runs.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.drasavik.frremp4videodownloader.Activity.StartActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final StartActivity activity;

    public DialogDismissListener(StartActivity startActivity, Dialog myDialog) {
        this.activity = startActivity;
        this.dialog = myDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        StartActivity.openPlayStoreListing(this.activity);
    }
}
