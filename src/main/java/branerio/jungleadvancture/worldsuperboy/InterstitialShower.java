/*
 * Shows the launcher's interstitial only if it has finished loading; a null ad or any other
 * exception is silently dropped.
 */
package branerio.jungleadvancture.worldsuperboy;

class InterstitialShower implements Runnable {
    final AndroidLauncher launcher;

    InterstitialShower(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        try {
            if (launcher.interstitialAd.isLoaded()) {
                launcher.interstitialAd.show();
            }
        } catch(Exception e) {  }
    }
}
