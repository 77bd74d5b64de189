/*
 * Builds a default ad request and loads it into the launcher's banner view. Any exception,
 * including a missing view, is swallowed.
 */
package branerio.jungleadvancture.worldsuperboy;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

class AdLoader implements Runnable {
    final AndroidLauncher launcher;

    AdLoader(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        try {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            AdView adView = launcher.findViewById(R.id.adView);
            adView.loadAd(adRequest);
        } catch(Exception e) {  }
    }
}
