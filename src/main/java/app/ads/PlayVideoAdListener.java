/*
 * Ad listener that only writes an error log line when an ad fails to load. The constructor does
 * not store its activity argument.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.drasavik.frremp4videodownloader.Activity.PlayVideoActivity;

public class PlayVideoAdListener extends AdListener {

    public PlayVideoAdListener(PlayVideoActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("kkkkkkk", "VideosActivity..onAdFailedToLoad..... google small native banner.......");
    }
}
