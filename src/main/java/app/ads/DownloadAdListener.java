/*
 * Logs when a native ad fails to load on the download screen. The constructor ignores its
 * activity, and every other event keeps AdListener's empty default.
 */
package app.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.drasavik.frremp4videodownloader.Activity.Download_Activity;

public class DownloadAdListener extends AdListener {

    public DownloadAdListener(Download_Activity activity) {
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        Log.e("kkkkkkk", ".onAdFailedToLoad..... google small native banner.......");
    }
}
