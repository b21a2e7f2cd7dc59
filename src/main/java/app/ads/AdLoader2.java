package app.ads;

import android.app.Activity;

import com.drasavik.frremp4videodownloader.Activity.SplashOpenAds;
import com.drasavik.frremp4videodownloader.WebApplication;

/**
 * Starts the splash app-open ad for a launch, with the ad unit ids MediaUtils holds.
 */
public class AdLoader2 {
    /**
     * Static, so the manager outlives the splash activity and is built only once per process.
     */
    public static SplashOpenAds splashOpenAds;

    /**
     * Called by Splash_Activity before its 7 s timer. The SplashOpenAds manager is created once,
     * here, because its constructor reads Splash_Activity.splashActivity, which the splash sets
     * first. When no fresh ad is held, a load starts, so one may be ready when the timer ends.
     */
    public static void loadIds(Activity activity) {
        if (splashOpenAds == null) {
            splashOpenAds = new SplashOpenAds(WebApplication.getInstance());
        }
        if (!SplashOpenAds.isAdAvailable()) {
            SplashOpenAds.showAdIfAvailable(activity);
        }
    }
}
