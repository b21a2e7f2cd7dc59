/*
 * Runnable that starts Main_Activity from the given StartActivity and then logs an analytics event
 * through that activity's mFirebaseAnalytics.
 */
package app.ads;

import android.content.Intent;
import android.os.Bundle;

import com.drasavik.frremp4videodownloader.Activity.Main_Activity;
import com.drasavik.frremp4videodownloader.Activity.StartActivity;

public class OpenMainRunnable implements Runnable {
    public final StartActivity activity;

    public OpenMainRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.startActivity(new Intent(activity, Main_Activity.class));
        Bundle item = new Bundle();
        // startActivity returns at once, so this event is logged before the new screen appears.
        this.activity.mFirebaseAnalytics.logEvent("StartActivity_Intent_Main_Activity", item);

    }
}
