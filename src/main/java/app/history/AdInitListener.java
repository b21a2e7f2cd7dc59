/*
 * Completion callback passed to MobileAds.initialize; both its constructor and its completion
 * method do nothing, so the fragment argument is unused.
 */
package app.history;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdInitListener implements OnInitializationCompleteListener {
    public AdInitListener(HistoryFragment historyFragment) {
    }

    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
