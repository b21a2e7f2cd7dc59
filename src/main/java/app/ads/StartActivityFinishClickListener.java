package app.ads;

import android.view.View;

import com.drasavik.frremp4videodownloader.Activity.StartActivity;

/**
 * Click handler that dismisses the start screen's dialog and then calls finishAffinity. That
 * finishes this activity and the activities below it in the task with the same affinity.
 */
public class StartActivityFinishClickListener implements View.OnClickListener {

    private final StartActivity activity;

    public StartActivityFinishClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.finishAffinity();
    }
}
