/*
 * Walks from the package's launch intent through each activity the app starts on its own, taking a
 * screenshot of each, and stops at the first StartActivity. Each pass idles the main looper in 1 s
 * steps until the current activity has queued a start, then builds the next activity from that
 * intent. The last shot comes once the home list has rows.
 */
package com.ai.postermaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.postermaker.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android would, on Robolectric: the content stand-in, the launcher intent,
 * the permissions a user grants, the activities the app starts, until the home screen shows.
 * A PNG of each screen goes to target/screens/.
 * Run: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        AppTestSupport.setUp();
        // The package manager resolves the manifest's MAIN/LAUNCHER activity here, just as a
        // device launcher would.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ai.postermaker");
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        int screen = 1;
        while (!(activity instanceof StartActivity)) {
            shot(activity, screen++);
            // activity is reassigned in the loop, so the lambda needs this fixed copy.
            Activity current = activity;
            AppTestSupport.waitFor("the next screen", () -> {
                // Every poll advances the looper clock by 1 s, so delayed posts such as a splash
                // timer get to fire.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // peek leaves the intent queued, so getNextStartedActivity below returns that same
                // intent.
                return shadowOf(current).peekNextStartedActivity() != null;
            });
            Intent next = shadowOf(current).getNextStartedActivity();
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        RecyclerView trending = activity.findViewById(R.id.dPosterListRecycle);
        AppTestSupport.waitFor("the home screen's content", () -> trending.getAdapter() != null && trending.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // screen was already advanced past the last loop shot; for example, one screen before home
        // gives files 1 and 2.
        shot(activity, screen);
        System.out.println("The home screen shows; screens in target/screens/");
    }

    static void shot(Activity activity, int number) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view has been laid out by setup(); at w360dp xhdpi, which is 2 px per dp, it
        // is 720 px wide.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode makes this draw produce real pixels.
        root.draw(new Canvas(bitmap));
        File folder = new File("target/screens");
        folder.mkdirs();
        // The file name puts the screen number before the activity's class, for example
        // 2-StartActivity.png.
        try (FileOutputStream out = new FileOutputStream(new File(folder, number + "-" + activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
