/*
 * Passes process lifecycle events to AppOpenADManager by direct calls instead of reflection,
 * forwarding only ON_START, to onStart.
 */
package com.ai.postermaker.nativeads;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenADManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenADManager manager;

    public AppOpenADManager_LifecycleAdapter(AppOpenADManager manager) {
        this.manager = manager;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The manager has no ON_ANY handler, so the any-event pass does nothing.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            // Without a logger the call goes straight through to onStart.
            if (hasLogger) {
                // Record the call so onStart runs only once per logger.
                if (!logger.approveCall("onStart", 1)) {
                    return;
                }
            }
            this.manager.onStart();
        }
    }
}
