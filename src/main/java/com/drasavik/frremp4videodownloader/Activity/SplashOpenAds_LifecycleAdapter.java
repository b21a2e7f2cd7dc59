package com.drasavik.frremp4videodownloader.Activity;

import b.o.e_2;
import b.o.g_2;
import b.o.k_2;
import b.o.p;

/**
 * Routes lifecycle events to SplashOpenAds. Only ON_START triggers onMoveToForeground.
 */
public class SplashOpenAds_LifecycleAdapter implements e_2 {

    public final SplashOpenAds mReceiver;

    public SplashOpenAds_LifecycleAdapter(SplashOpenAds receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void a(k_2 owner, g_2.a_2 event, boolean onAny, p logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == g_2.a_2.ON_START) {
            // When a logger is given, it decides whether this call goes through, so a method is
            // not invoked twice for the same event.
            if (!hasLogger || logger.a("onMoveToForeground", 1)) {
                mReceiver.onMoveToForeground();
            }
        }
    }
}
