/*
 * Checks the splash screen: it loads the app config at launch, fills the static
 * SplashActivity.apps list with house ads, sets AdManager.isService, and hands off to
 * StartActivity after a 5 s delay. The first test drives this through the looper, including a
 * pause that has to hold the hand-off. The second goes offline and feeds SplashConfigListener a
 * reply by hand.
 */
package com.ai.postermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ai.postermaker.activity.SplashActivity;
import com.ai.postermaker.activity.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
        // apps is static and outlives each activity, so it is cleared before each test; otherwise
        // the wait on it below could pass on entries left by an earlier test.
        SplashActivity.apps.clear();
    }

    @Test
    public void launcherOpensHomeAfterTheConfigArrives() throws Exception {
        // The intent matches the one a launcher sends, with action, category and package.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.ai.postermaker");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        SplashActivity splash = controller.get();
        AppTestSupport.waitFor("the config", () -> !SplashActivity.apps.isEmpty());
        // The house-ad list skips the entry that links to this app itself.
        assertEquals(2, SplashActivity.apps.size());
        // isService holds a String, so the test compares it with "true" rather than a boolean.
        assertEquals("true", AdManager.isService);

        // The 5 s hand-off is frozen while the splash is paused, and goes on after it resumes.
        controller.pause();
        // Ten seconds is twice the delay, yet the paused splash still has not finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(splash.isFinishing());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aConfigWhoseItemLacksAFieldStillOpensHome() throws Exception {
        // Offline at launch, so the only config reply is the one given here.
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline at launch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The single item has only adname; the hand-off below shows that missing fields do not
        // stop the app from going on.
        new app.listeners.SplashConfigListener(splash).onResponse("{\"data\": [{\"adname\": \"Photo Frames\"}]}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
    }
}
