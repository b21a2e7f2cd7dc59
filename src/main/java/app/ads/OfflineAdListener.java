package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.drasavik.frremp4videodownloader.Activity.Offline_VidPly_Activity;

/**
 * Ad listener for the offline player screen that does nothing but log a failed ad load. The
 * activity argument is dropped, and other ad events fall back to AdListener's empty methods.
 */
public class OfflineAdListener extends AdListener {
    public OfflineAdListener(Offline_VidPly_Activity activity1) {
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        Log.e("kkkkkkk", "VideosActivity..onAdFailedToLoad..... google small native banner.......");
    }
}
