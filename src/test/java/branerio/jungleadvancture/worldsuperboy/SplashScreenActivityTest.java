/*
 * Runs SplashScreenActivity on Robolectric's paused main looper and advances fake time to check
 * several things. The dots must animate, and AndroidLauncher must start at 4000 ms and not at
 * 3900. The dots must stop moving once the activity is destroyed. A second test checks that BACK
 * cancels the launch and ends the process with status 0.
 */
package branerio.jungleadvancture.worldsuperboy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void showsMovingDotsThenOpensTheGameAfterFourSeconds() {
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        SplashScreenActivity splash = controller.get();
        DotsProgressBar dots = findDots(splash.getWindow().getDecorView());
        assertTrue(dots.isShown());
        // A positive height shows the layout gave the dots room, not merely that they are
        // attached.
        assertTrue(dots.getHeight() > 0);

        ShadowLooper looper = shadowOf(getMainLooper());
        int index = dots.activeIndex;
        // Assumes at least one dot step falls within 300 ms.
        looper.idleFor(Duration.ofMillis(300));
        assertNotEquals(index, dots.activeIndex);

        // 300 + 3600 = 3900 ms have passed, so no launch yet; the next 100 ms reaches 4000.
        looper.idleFor(Duration.ofMillis(3600));
        assertNull(shadowOf(splash).getNextStartedActivity());
        looper.idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AndroidLauncher.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The closed splash leaves its dots still.
        controller.pause().stop().destroy();
        index = dots.activeIndex;
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals(index, dots.activeIndex);
    }

    @Test
    public void backCancelsTheLaunchAndExits() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        SecurityManager previous = System.getSecurityManager();
        // The splash ends the process with System.exit(0); the trap turns that into an exception.
        System.setSecurityManager(new ExitTrap());
        try {
            // Both DOWN and UP are sent because Activity handles BACK on key up after tracking the
            // key down.
            splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            fail("BACK did not exit");
        } catch (ExitTrap.Exit e) {
            assertEquals(0, e.status);
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(splash.isFinishing());
        // Idling past the 4 s mark must start nothing, so the delayed launch was cancelled.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Depth-first search that returns the first DotsProgressBar found, or null when the tree holds
     * none.
     */
    private static DotsProgressBar findDots(View view) {
        if (view instanceof DotsProgressBar) {
            return (DotsProgressBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                DotsProgressBar dots = findDots(group.getChildAt(i));
                if (dots != null) {
                    return dots;
                }
            }
        }
        return null;
    }

    /**
     * Turns System.exit into an Exit exception carrying the status, so the test JVM keeps running.
     */
    static class ExitTrap extends SecurityManager {
        static class Exit extends SecurityException {
            final int status;

            Exit(int status) {
                this.status = status;
            }
        }

        @Override
        public void checkExit(int status) {
            throw new Exit(status);
        }

        @Override
        public void checkPermission(Permission perm) {
        }
    }
}
