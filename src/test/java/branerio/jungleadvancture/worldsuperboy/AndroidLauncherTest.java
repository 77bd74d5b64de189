/*
 * Drives AndroidLauncher under Robolectric and feeds it platform event codes the way the game
 * does. It then checks the banner's load state and visibility, how often the interstitial is shown
 * and replaced, and which activities are started or finished. start() builds a fresh launcher for
 * every test. send() runs each event on its own thread, then drains the main looper, so any work
 * the launcher posts to the UI thread has run before the assertions.
 */
package branerio.jungleadvancture.worldsuperboy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import branerio.jungleadvancture.screens.JungleGame;
import branerio.jungleadvancture.screens.PlatformCallbacks;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.badlogic.gdx.backends.android", shadows = ShadowAndroidGraphics.class)
public class AndroidLauncherTest {
    private AndroidLauncher launcher;
    private AdView banner;

    @Before
    public void start() {
        // setup() runs the whole create, start and resume sequence, so the game view and the
        // banner are in place before each test.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        banner = launcher.findViewById(R.id.adView);
    }

    /** Sends the event from another thread, as the game's render thread does. */
    private void send(int msgId) throws InterruptedException {
        Thread gameThread = new Thread(() -> launcher.onPlatformEvent(msgId));
        gameThread.start();
        // Joining first makes sure the event call has queued everything it posts before idle()
        // runs the queue; idling without the join could miss those posts.
        gameThread.join();
        shadowOf(getMainLooper()).idle();
    }

    private boolean loaded(AdView adView) {
        // Reads the AdView stub's private flag, which has no getter; the generic result unboxes to
        // boolean.
        return ReflectionHelpers.getField(adView, "loaded");
    }

    @Test
    public void startsWithTheGameBesideTheBanner() {
        assertTrue(launcher.getApplicationListener() instanceof JungleGame);
        assertSame(launcher, Gdx.app);
        ViewGroup gameLayout = launcher.findViewById(R.id.gameLayout);
        assertSame(((AndroidGraphics) launcher.getGraphics()).getView(), gameLayout.getChildAt(0));
        assertSame(gameLayout.getParent(), banner.getParent());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner is visible at launch but must stay unloaded until the intro-screen event in
        // the next test.
        assertFalse(loaded(banner));
    }

    @Test
    public void bannerIsLoadedHiddenAndShownAgain() throws InterruptedException {
        send(PlatformCallbacks.MSG_INTRO_SCREEN_SHOWED);
        assertTrue(loaded(banner));
        assertEquals(View.VISIBLE, banner.getVisibility());
        // code, then the banner's visibility after it
        int[][] steps = {{113, View.GONE}, {112, View.VISIBLE}, {113, View.GONE}, {114, View.VISIBLE},
                {120, View.GONE}, {119, View.VISIBLE}, {120, View.GONE}, {121, View.VISIBLE}};
        for (int[] step : steps) {
            send(step[0]);
            assertEquals("after " + step[0], step[1], banner.getVisibility());
        }
    }

    @Test
    public void interstitialShowsOnEveryThirdCountAndIsReloaded() throws InterruptedException {
        InterstitialAd ad = launcher.interstitialAd;
        assertTrue(ad.isLoaded());
        // Count is the index into this array, so the mixed codes share one counter. The
        // interstitial is expected at counts 0, 3 and 6, which here are 114, 118 and 118.
        int[] codes = {114, 117, 118, 117, 118, 114, 118};
        for (int count = 0; count < codes.length; count++) {
            send(codes[count]);
            boolean due = count % 3 == 0;
            // The stub's show() clears loaded, so a not-loaded ad means it was shown.
            assertEquals("shown at count " + count, due, !ad.isLoaded());
            assertEquals("replaced at count " + count, due, launcher.interstitialAd != ad);
            ad = launcher.interstitialAd;
            assertTrue(ad.isLoaded());
        }
        // A rewarded ad shows the interstitial whatever the count.
        send(116);
        // Code 116 is sent after count 6, yet it still shows and replaces the ad.
        assertFalse(ad.isLoaded());
        assertNotSame(ad, launcher.interstitialAd);
        assertTrue(launcher.interstitialAd.isLoaded());
    }

    @Test
    public void menuCodesOpenThePrivacyPageAndCloseTheApp() throws InterruptedException {
        send(PlatformCallbacks.MSG_INTRO_CLICKED_ACHIEVEMENTS);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(launcher.isFinishing());
        send(PlatformCallbacks.MSG_INTRO_CLICKED_MORE);
        assertTrue(launcher.isFinishing());
    }
}
