package com.drasavik.frremp4videodownloader.Activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

/**
 * Back and exit helpers for the screens. WebApplication registers one instance for the activity
 * callbacks, which keep track of the activity in front, the one whose back press is being handled.
 */
public class AppUtils implements Application.ActivityLifecycleCallbacks {
    public static Activity currentActivity;

    /**
     * Closes every activity of the app's task; the process itself is left running.
     */
    public static void exitApp() {
        if (currentActivity != null) {
            // finishAffinity closes this activity and every activity below it in the task that
            // shares its affinity.
            currentActivity.finishAffinity();
        }
    }

    /**
     * The default back step of the activity in front: its fragment back stack is popped first,
     * otherwise it finishes.
     */
    public static void prepareBack() {
        if (currentActivity instanceof ComponentActivity) {
            ((ComponentActivity) currentActivity).getOnBackPressedDispatcher().onBackPressed();
        } else if (currentActivity != null) {
            currentActivity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {
        // Only a resume sets this, so after a pause it still points at the paused activity until
        // another activity resumes.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when it still refers to the activity being destroyed, so an activity
        // resumed later is not dropped. Without this, the static field would keep the destroyed
        // activity alive.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
