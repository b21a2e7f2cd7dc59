/*
 * Ad listener for the more-apps screen that only logs a failed ad load. The constructor drops its
 * activity, and all other events keep AdListener's empty defaults.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.drasavik.frremp4videodownloader.Activity.MoreApp_Activity;

public class MoreAppAdListener extends AdListener {

    public MoreAppAdListener(MoreApp_Activity activity) {
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        Log.e("kkkkkkk", "VideosActivity..onAdFailedToLoad..... google small native banner.......");
    }
}
