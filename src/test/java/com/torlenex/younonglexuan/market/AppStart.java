/*
 * Walks the app's screens in order: each started intent is turned into an activity run to the
 * resumed state, its name and title are printed, and the next intent it starts becomes the
 * following step.
 */
package com.torlenex.younonglexuan.market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command, left out of the test run: runs the shop stand-in, starts the
 * manifest's launcher activity as a launcher would, and follows and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        TestShop.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Stops when no activity was started or the intent names no component, such as an implicit
        // one.
        while (intent != null && intent.getComponent() != null) {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("screen: " + screen.getSimpleName() + " (" + activity.getTitle() + ")");
            if (activity instanceof BaMainActivity) {
                // On this screen the loop first waits until serverVersion is non-zero, so the
                // printed version and URL are filled in.
                TestShop.waitFor(() -> BaMainActivity.serverVersion != 0);
                System.out.println("  server version " + BaMainActivity.serverVersion + ", update " + BaMainActivity.downloadUrl);
            }
            // Advances the main looper clock four seconds so delayed posts run before the next
            // started intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
