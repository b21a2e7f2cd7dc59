/*
 * Completion callback for mobile ads initialization that performs no work. Neither its constructor
 * nor the callback uses its argument.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.drasavik.frremp4videodownloader.Activity.PlayVideoActivity;

public class PlayVideoInitListener implements OnInitializationCompleteListener {

    public PlayVideoInitListener(PlayVideoActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
