/*
 * Checks that PrivacyPolicyActivity loads its online page while Robolectric's default connectivity
 * reports a network. Once the active network is cleared it must load the bundled asset page and
 * show a toast instead, and its back view must finish it.
 */
package branerio.jungleadvancture.worldsuperboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void loadsTheOnlinePageWhenConnectedElseTheBundledPageWithAToast() throws Exception {
        PrivacyPolicyActivity online = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertEquals("http://studio.example/privacypolicy.html", shadowOf(online.webView).getLastLoadedUrl());
        // No toast may appear while a network is present.
        assertNull(ShadowToast.getLatestToast());

        Context app = RuntimeEnvironment.getApplication();
        // The null network is set on the application's ConnectivityManager before the second
        // activity is built, so only the offline activity sees it.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PrivacyPolicyActivity offline = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertEquals("file:///android_asset/Privacypolicy.html", shadowOf(offline.webView).getLastLoadedUrl());
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
        // Also proves the asset that the offline URL names exists and contains the page heading.
        try (InputStream page = offline.getAssets().open("Privacypolicy.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Privacy Policy"));
        }
    }

    @Test
    public void backButtonClosesThePage() {
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        page.findViewById(R.id.fback).performClick();
        assertTrue(page.isFinishing());
    }
}
