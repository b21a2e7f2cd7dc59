/*
 * Ad listener for the settings screen. Its only effect is an error log line when an ad fails to
 * load. The constructor keeps nothing.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.drasavik.frremp4videodownloader.Activity.Setting_Activity;

public class SettingAdListener extends AdListener {

    public SettingAdListener(Setting_Activity activity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("kkkkkkk", "ThankyouActivity..onAdFailedToLoad.....Setting_Act_ google native banner.......");
    }
}
