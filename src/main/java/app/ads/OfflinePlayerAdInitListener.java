package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.drasavik.frremp4videodownloader.Activity.Offline_VidPly_Activity;

/**
 * Initialization-complete listener for the offline player whose callback body is empty. It keeps
 * neither the activity given to the constructor nor the status it receives.
 */
public class OfflinePlayerAdInitListener implements OnInitializationCompleteListener {

    public OfflinePlayerAdInitListener(Offline_VidPly_Activity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
