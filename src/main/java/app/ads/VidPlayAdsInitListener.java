package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.drasavik.frremp4videodownloader.Activity.VidPlay_Act;

/**
 * Initialization callback for the ads SDK on the online player; the activity is ignored and
 * completion does nothing.
 */
public class VidPlayAdsInitListener implements OnInitializationCompleteListener {

    public VidPlayAdsInitListener(VidPlay_Act activity) {
    }

    /**
     * The per-adapter status is not read, and nothing here holds back ad loading on the player.
     */
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
