/*
 * Creates a new interstitial ad on the launcher, sets its unit id from a string resource and
 * starts loading it. The new ad replaces the launcher's previous one, and exceptions are
 * discarded.
 */
package branerio.jungleadvancture.worldsuperboy;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class InterstitialLoader implements Runnable {
    final AndroidLauncher launcher;

    InterstitialLoader(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        try {
            launcher.interstitialAd = new InterstitialAd(launcher.getApplicationContext());
            launcher.interstitialAd.setAdUnitId(launcher.getApplicationContext().getString(R.string.full));
            launcher.interstitialAd.loadAd(new AdRequest.Builder().build());
        } catch(Exception e) { }
    }
}
