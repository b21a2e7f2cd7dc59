/*
 * Ad listener attached to the bookmark screen's native ad loader; when a load fails, it only
 * writes an error line to the log.
 */
package app.bookmark;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdFailureListener extends AdListener {
    public BannerAdFailureListener(BookmarkFragment bookmarkFragment) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("kkkkkkk", "VideosActivity..onAdFailedToLoad..... google small native banner.......");
    }
}
