/*
 * Ad listener whose only handled event, a failed native ad load, writes one error log line; the
 * fragment argument goes unused.
 */
package app.history;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdFailListener extends AdListener {
    public AdFailListener(HistoryFragment historyFragment) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("kkkkkkk", "VideosActivity..onAdFailedToLoad..... google small native banner.......");
    }
}
