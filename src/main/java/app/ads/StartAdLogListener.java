/*
 * Ad listener that writes just load success and load failure to the error log; click, close and
 * open events do nothing.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.drasavik.frremp4videodownloader.Activity.StartActivity;

public class StartAdLogListener extends AdListener {
    public StartAdLogListener(StartActivity activity) {
    }

    @Override
    public void onAdClicked() {

    }


    @Override
    public void onAdClosed() {

    }


    @Override
    public void onAdFailedToLoad(LoadAdError i) {
        // The failure is logged through LoadAdError's string form.
        Log.e("KKKKKKKKKKKKKK", "onAdFailedToLoad .........." + i);

    }

    @Override
    public void onAdLoaded() {
        Log.e("KKKKKKKKKKKKKK", "onAdLoaded");

    }


    @Override
    public void onAdOpened() {
    }
}
