/*
 * Callback for when mobile ads initialization completes. It takes no action, and the constructor
 * does not store its activity argument.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.drasavik.frremp4videodownloader.Activity.Img_Open_Activity;

public class ImgOpenInitListener implements OnInitializationCompleteListener {

    public ImgOpenInitListener(Img_Open_Activity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
