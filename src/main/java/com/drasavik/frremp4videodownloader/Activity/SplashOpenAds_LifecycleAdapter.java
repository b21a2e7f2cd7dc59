/*
 * Routes lifecycle events to SplashOpenAds, calling onMoveToForeground only for ON_START and never
 * during the onAny pass.
 */
package com.drasavik.frremp4videodownloader.Activity;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SplashOpenAds_LifecycleAdapter implements GeneratedAdapter {

    public final SplashOpenAds mReceiver;

    public SplashOpenAds_LifecycleAdapter(SplashOpenAds receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is passed, approveCall decides whether the call runs, so the same
            // method is not invoked twice for one event.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                mReceiver.onMoveToForeground();
            }
        }
    }
}
