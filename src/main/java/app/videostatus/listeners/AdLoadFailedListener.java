/*
 * Ad listener that writes an error log line when a native ad fails to load; it does not store the
 * activity or change its layout or fields.
 */
package app.videostatus.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.drasavik.frremp4videodownloader.VideoStatus.Activity.VidStatus_Activity;

public class AdLoadFailedListener extends AdListener {
    public AdLoadFailedListener(VidStatus_Activity activity){
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.e("kkkkkkk", "VideosActivity..onAdFailedToLoad..... google small native banner.......");
    }
}
