/*
 * Starts whichever activity the manifest marks as launcher, in landscape and then in portrait.
 * After 3 s of main-looper time it checks that the activity started MainMenuActivity and finished,
 * then compares the screen sizes it passed in both cases. handOver does the start and returns the
 * menu intent; the test checks that the sizes do not depend on orientation and prints the menu's
 * button labels.
 */
package com.nornevik.solitaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the launcher activity held in the given orientation and lets the 3 s splash pass. */
    private static Intent handOver(String orientation) throws Exception {
        RuntimeEnvironment.setQualifiers(orientation);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.nornevik.solitaire");
        // The launcher is resolved through the PackageManager, so the test follows the manifest
        // rather than naming the splash class.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0);
        Class<? extends Activity> start = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(start, launcher).setup().get();

        // Runs every main-looper task due within the next 3 s, which lets the splash's delayed
        // hand-over happen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void launcherSplashOpensTheMainMenuWithTheScreenSizes() throws Exception {
        Intent turned = handOver("land");
        Intent next = handOver("port");
        // In portrait w1 is positive and smaller than h1. In either orientation the extras match,
        // and wL1 and hL1 are h1 and w1 swapped.
        assertTrue(next.getIntExtra("w1", 0) > 0 && next.getIntExtra("w1", 0) < next.getIntExtra("h1", 0));
        for (Intent sizes : new Intent[] {next, turned}) {
            assertEquals(next.getIntExtra("w1", 0), sizes.getIntExtra("w1", 0));
            assertEquals(next.getIntExtra("h1", 0), sizes.getIntExtra("h1", 0));
            assertEquals(next.getIntExtra("h1", 0), sizes.getIntExtra("wL1", 0));
            assertEquals(next.getIntExtra("w1", 0), sizes.getIntExtra("hL1", 0));
        }

        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
        StringBuilder shown = new StringBuilder("Main menu:");
        for (int id : new int[] {R.id.btMode1, R.id.btMode3, R.id.btPlay, R.id.btStats, R.id.btSettings,
                R.id.btAbout, R.id.socialButtonFacebook}) {
            shown.append(" [").append(((Button) menu.findViewById(id)).getText()).append(']');
        }
        // Only prints the button labels for a reader; nothing is asserted on them.
        System.out.println(shown);
    }
}
