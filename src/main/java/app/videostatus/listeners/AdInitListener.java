/*
 * Callback for the end of Google Mobile Ads SDK initialization; it keeps no reference to the
 * activity it is given and takes no action on completion.
 */
package app.videostatus.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.drasavik.frremp4videodownloader.VideoStatus.Activity.VidStatus_Activity;

public class AdInitListener implements OnInitializationCompleteListener {
    public AdInitListener(VidStatus_Activity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
