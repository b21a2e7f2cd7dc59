/*
 * Initialization-complete listener for the more-apps screen whose callback does nothing. It
 * ignores both the activity passed to its constructor and the reported initialization status.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.drasavik.frremp4videodownloader.Activity.MoreApp_Activity;

public class MoreAppAdInitListener implements OnInitializationCompleteListener {

    public MoreAppAdInitListener(MoreApp_Activity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
