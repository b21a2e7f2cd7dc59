/*
 * Ad listener that writes an error log line when an ad load fails, and does nothing else. Its
 * constructor stores nothing.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.drasavik.frremp4videodownloader.Activity.VidPlay_Act;

public class VidPlayAdListener extends AdListener {

    public VidPlayAdListener(VidPlay_Act activity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("kkkkkkk", "VideosActivity..onAdFailedToLoad..... google small native banner.......");
    }
}
