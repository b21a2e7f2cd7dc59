/*
 * Receives the completion callback of the mobile ads initialization that the bookmark screen
 * starts; the constructor and the callback both do nothing.
 */
package app.bookmark;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdInitListener implements OnInitializationCompleteListener {
    public AdInitListener(BookmarkFragment bookmarkFragment) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
