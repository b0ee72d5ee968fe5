/*
 * Loads an app-open ad and shows it when the whole app comes back to the foreground. The activity
 * callbacks keep currentActivity on the latest started or resumed activity, while the process
 * ON_START event either shows a fresh loaded ad over that activity or starts a new load. loadAd
 * fills appOpenAd and loadTime from its load callback, and isAdAvailable reads both to judge
 * freshness. The static isShowingAd flag is shared by all instances and is checked before showing.
 */
package com.ai.postermaker.nativeads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import androidx.lifecycle.LifecycleObserver;

import com.ai.postermaker.MyApplicationClass;
import com.ai.postermaker.activity.SplashActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import callback.AppOpenAdContentCallback;

import app.ads.AdManager;

public class AppOpenADManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public static boolean isShowingAd = false;
    public final Activity activity;
    public Activity currentActivity;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public AppOpenAd appOpenAd = null;
    public long loadTime = 0;
    /**
     * The callbacks are registered on the application, so currentActivity follows every activity
     * of the app, on every API level.
     */
    public AppOpenADManager(SplashActivity splashActivity) {
        this.activity = splashActivity;
        // The cast requires the application object to be MyApplicationClass; observing the process
        // lifecycle is what makes onStart fire on each foreground transition.
        MyApplicationClass application = (MyApplicationClass) splashActivity.getApplicationContext();
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        // Skips the request while a loaded ad is still under four hours old, so a usable ad is not
        // replaced.
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public final void onAdLoaded(AppOpenAd appOpenAd) {
                AppOpenADManager.this.appOpenAd = appOpenAd;
                // The load timestamp in milliseconds is the point isAdAvailable measures the ad's
                // age from.
                AppOpenADManager.this.loadTime = new Date().getTime();
            }

            // Failures are ignored and appOpenAd keeps its old value; the next ON_START without a
            // fresh ad starts another load.
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        };
        AppOpenAd.load(activity, AdManager.appOpenAdUnitId, new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    // A loaded app-open ad is only used within four hours of loading.
    public final boolean isAdAvailable() {
        // 14400000 ms is 4 × 60 × 60 × 1000, so an ad loaded at t = 0 is usable up to 14,399,999
        // ms and rejected from 14,400,000 on.
        return appOpenAd != null && (new Date().getTime() - loadTime < 14400000L);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Showing needs no ad already on screen and a fresh loaded one; otherwise a load starts so
        // a later foreground event can show it.
        if (!isShowingAd && isAdAvailable()) {
            AppOpenAdContentCallback fullScreenContentCallback = new AppOpenAdContentCallback(this);
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            loadAd();
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Clears the reference whichever activity is destroyed, so it stays null until another
        // activity starts or resumes.
        currentActivity = null;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }
}
