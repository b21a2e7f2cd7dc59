/*
 * Routes process lifecycle events to AppOpenManager. ON_PAUSE, ON_RESUME and ON_START each call
 * the matching method, other events are ignored, and nothing runs on the onAny pass.
 */
package com.drasavik.frremp4videodownloader.Activity;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
   public final AppOpenManager manager;

   public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
      this.manager = appOpenManager;
   }

   @Override
   public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
      boolean hasLogger;
      // With no logger every matching event calls through. With a logger, approveCall gets the
      // method name and call type 1 and decides whether the method runs.
      if (logger != null) {
         hasLogger = true;
      } else {
         hasLogger = false;
      }

      if (!onAny) {
         if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
               this.manager.onPause();
            }

         } else if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
               this.manager.onResume();
            }

         } else if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
               this.manager.onStart();
            }

         }
      }
   }
}
