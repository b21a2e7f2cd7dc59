package app.ads;

import android.os.CountDownTimer;
import android.util.Log;

import com.drasavik.frremp4videodownloader.Activity.Splash_Activity;

/**
 * Counts down and logs the whole seconds left on each tick; integer division turns 4500 ms left
 * into 4. When it finishes, it sets the splash screen's static isAdShown flag back to false.
 */
public class InterstitialTimer extends CountDownTimer {
    public InterstitialTimer(long timeLeftInMilli, long tickDown) {
        super(timeLeftInMilli, tickDown);
    }

    @Override
    public void onFinish() {
        Log.d("googleinter---", "timer stop");
        Splash_Activity.isAdShown = false;
    }

    @Override
    public void onTick(long ticks_left) {
        Log.d("googleinter---", "timer ----" + ticks_left / 1000);
    }
}
