package com.ai.postermaker.nativeads;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.b_2;

import logging.CallLogger;

import java.util.Map;

public class AppOpenADManager_LifecycleAdapter implements b_2 {
    public final AppOpenADManager manager;

    public AppOpenADManager_LifecycleAdapter(AppOpenADManager manager) {
        this.manager = manager;
    }

    @Override
    public final void a(Lifecycle.Event event, boolean onAny, CallLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            // Without a logger, every ON_START reaches the manager.
            if (hasLogger) {
                // Record the call so onStart runs only once per logger.
                Integer calls = (Integer) ((Map) logger.calledMethods).get("onStart");
                // A missing entry counts as 0. The OR sets bit 1 and keeps any other bits.
                int flags = calls != null ? calls : 0;
                boolean alreadyCalled = (flags & 1) != 0;
                ((Map) logger.calledMethods).put("onStart", flags | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            this.manager.onStart();
        }
    }
}
