/*
 * Ads SDK initialization callback for the downloads screen; its constructor keeps nothing from the
 * activity and completion has no effect.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.drasavik.frremp4videodownloader.Activity.Download_Activity;

public class DownloadAdsInitListener implements OnInitializationCompleteListener {

    public DownloadAdsInitListener(Download_Activity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
