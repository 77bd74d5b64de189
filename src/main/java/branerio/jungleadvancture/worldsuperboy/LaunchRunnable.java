/*
 * Opens the AndroidLauncher activity from the splash and finishes the splash, so back does not
 * return to it.
 */
package branerio.jungleadvancture.worldsuperboy;

import android.content.Intent;

class LaunchRunnable implements Runnable {
    final SplashScreenActivity splash;

    LaunchRunnable(SplashScreenActivity splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.startActivity(new Intent(splash, AndroidLauncher.class));
        splash.finish();
    }
}
