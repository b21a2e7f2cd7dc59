package com.drasavik.frremp4videodownloader.Activity;

import b.o.e_2;
import b.o.g_2;
import b.o.k_2;
import b.o.p;

/**
 * Routes lifecycle events to the two annotated receiver methods; every other event is ignored.
 */
public class AppOpenManagerNew_LifecycleAdapter implements e_2 {
    public final AppOpenManagerNew mReceiver;

    public AppOpenManagerNew_LifecycleAdapter(AppOpenManagerNew appOpenManagerNew) {
        this.mReceiver = appOpenManagerNew;
    }

    @Override
    public void a(k_2 owner, g_2.a_2 event, boolean onAny, p logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are dropped since the receiver has no any-event handler.
        if (onAny) {
            return;
        }
        if (event == g_2.a_2.ON_PAUSE) {
            // With a logger present, the method runs only when the logger accepts the name and
            // type 1, which keeps each handler from running twice for one event.
            if (!hasLogger || logger.a("onPause", 1)) {
                this.mReceiver.onPause();
                return;
            }
            return;
        }
        if (event == g_2.a_2.ON_START) {
            if (!hasLogger || logger.a("onStart", 1)) {
                this.mReceiver.onStart();
            }
        }
    }
}
