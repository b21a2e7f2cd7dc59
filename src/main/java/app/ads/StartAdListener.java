/*
 * Ad listener for StartActivity that, when an ad fails to load, logs an event and hides
 * exitlayout.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.drasavik.frremp4videodownloader.Activity.StartActivity;

public class StartAdListener extends AdListener {
    public final StartActivity  activity;

    public StartAdListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("event---","videodownloadre_google_onAdFailedToLoad");
        // GONE also removes exitlayout's space from the layout, unlike INVISIBLE.
        this.activity.exitlayout.setVisibility(View.GONE);
    }
}
