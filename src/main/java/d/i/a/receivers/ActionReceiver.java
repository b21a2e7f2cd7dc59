/*
 * Broadcast receiver that does nothing: onReceive returns at once, and defaultCode is a constant
 * zero.
 */
package d.i.a.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ActionReceiver extends BroadcastReceiver {
    public static final int defaultCode = 0;

    public ActionReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
