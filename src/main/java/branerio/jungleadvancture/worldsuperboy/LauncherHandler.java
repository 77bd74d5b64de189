package branerio.jungleadvancture.worldsuperboy;

import android.os.Handler;
import android.os.Message;

class LauncherHandler extends Handler {
    final AndroidLauncher launcher;

    LauncherHandler(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void handleMessage(Message msg) {
        // Maps message codes to launcher ad and app actions. Codes 115, 124 and 128 are ignored,
        // and unlisted codes do nothing.
        if (msg.what == 111) {
            launcher.loadBanner();

        } else if (msg.what == 112) {
            launcher.loadBanner();

        } else if (msg.what == 113) {
            launcher.hideBanner();

        } else if (msg.what == 114) {
            launcher.loadBanner();
            // An interstitial shows when adCounter is a multiple of 3 before the increment, so on
            // counts 0, 3, 6 and so on. A replacement is loaded right after showing.
            if (launcher.adCounter % 3 == 0) {
                launcher.showInterstitial();
                launcher.loadInterstitial();
            }
            launcher.adCounter++;
        } else if (msg.what == 115) {
            // ignored
        } else if (msg.what == 117) {
            if (launcher.adCounter % 3 == 0) {
                launcher.showInterstitial();
                launcher.loadInterstitial();
            }
            launcher.adCounter++;
        } else if (msg.what == 118) {
            if (launcher.adCounter % 3 == 0) {
                launcher.showInterstitial();
                launcher.loadInterstitial();
            }
            launcher.adCounter++;
        } else if (msg.what == 116) {
            launcher.showRewardedAd();

        } else if (msg.what == 119) {
            launcher.showVideoAd();
        } else if (msg.what == 120) {
            launcher.hideVideoAd();
        } else if (msg.what == 121) {
            launcher.showNativeAd();
        } else if (msg.what == 122) {
            launcher.openLink();
        } else if (msg.what == 123) {
            launcher.closeApp();
        } else if (msg.what == 124 || msg.what == 128) {
            // ignored
        }
    }
}
