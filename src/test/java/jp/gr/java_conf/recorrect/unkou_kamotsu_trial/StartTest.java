/*
 * Builds SplashActivity and advances Robolectric's main looper by hand, so the splash delay can be
 * pinned on both sides of 1 s.
 */
package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The start: the splash shows for 1 s, then opens the top menu and finishes itself. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensTopMenuAfterOneSecond() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();

        // At 900 ms no activity has been started and the splash is not finishing; peek leaves the
        // queue of started intents as it is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The extra 100 ms reaches 1 s, which runs the delayed start of MainActivity and the
        // finishing of the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
