package app.ads;

import android.view.View;

import com.drasavik.frremp4videodownloader.Activity.StartActivity;

/**
 * Click handler that only dismisses the start screen's dialog field; the activity itself keeps
 * running.
 */
public class StartActivityCloseListener implements View.OnClickListener {

    private final StartActivity activity;

    public StartActivityCloseListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
