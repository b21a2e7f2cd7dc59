/*
 * Routes process lifecycle events to AppOpenManagerNew. ON_PAUSE calls onPause and ON_START calls
 * onStart; all other events and the onAny pass do nothing. When a logger is passed, a method runs
 * only if logger.approveCall allows it, so the same method is not run twice for one event.
 */
package com.drasavik.frremp4videodownloader.Activity;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManagerNew_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManagerNew mReceiver;

    public AppOpenManagerNew_LifecycleAdapter(AppOpenManagerNew appOpenManagerNew) {
        this.mReceiver = appOpenManagerNew;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The receiver has no any-event handler, so the onAny pass has nothing to call.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                this.mReceiver.onPause();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                this.mReceiver.onStart();
            }
        }
    }
}
