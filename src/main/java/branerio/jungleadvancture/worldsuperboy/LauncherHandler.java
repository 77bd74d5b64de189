/*
 * Turns PlatformCallbacks message codes into launcher calls. These cover showing and hiding the
 * banner, interstitials, rewarded, video and native ads, opening a link and closing the app. The
 * shop, completed and failed screens share adCounter, so their events together drive one
 * interstitial schedule.
 */
package branerio.jungleadvancture.worldsuperboy;

import android.os.Handler;
import android.os.Message;

import branerio.jungleadvancture.screens.PlatformCallbacks;

class LauncherHandler extends Handler {
    final AndroidLauncher launcher;

    LauncherHandler(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void handleMessage(Message msg) {
        // Maps message codes to launcher ad and app actions. MSG_BUY_COINS, MSG_SHOP_CLOSED and
        // MSG_CLICKED_RATE are ignored, and unlisted codes do nothing.
        if (msg.what == PlatformCallbacks.MSG_INTRO_SCREEN_SHOWED) {
            // The intro, level-select and shop screens load the banner; level loading hides it.
            launcher.loadBanner();

        } else if (msg.what == PlatformCallbacks.MSG_LEVEL_SELECT_SCREEN_SHOWED) {
            launcher.loadBanner();

        } else if (msg.what == PlatformCallbacks.MSG_LEVEL_LOADING) {
            launcher.hideBanner();

        } else if (msg.what == PlatformCallbacks.MSG_SHOP_SHOWED) {
            launcher.loadBanner();
            // With adCounter starting at 0, the 1st, 4th, 7th… of these shared events show an ad.
            if (launcher.adCounter % 3 == 0) {
                // The ready ad is shown first, then a replacement is loaded for the next turn; the
                // counter advances whether or not an ad was shown.
                launcher.showInterstitial();
                launcher.loadInterstitial();
            }
            launcher.adCounter++;
        } else if (msg.what == PlatformCallbacks.MSG_BUY_COINS) {
            // ignored
        } else if (msg.what == PlatformCallbacks.MSG_COMPLETED_SCREEN_SHOWED) {
            if (launcher.adCounter % 3 == 0) {
                launcher.showInterstitial();
                launcher.loadInterstitial();
            }
            launcher.adCounter++;
        } else if (msg.what == PlatformCallbacks.MSG_FAILED_SCREEN_SHOWED) {
            if (launcher.adCounter % 3 == 0) {
                launcher.showInterstitial();
                launcher.loadInterstitial();
            }
            launcher.adCounter++;
        } else if (msg.what == 116) {
            launcher.showRewardedAd();

        } else if (msg.what == PlatformCallbacks.MSG_INTRO_CLICKED_RATE) {
            // Each intro click code triggers exactly the launcher action called here.
            launcher.showVideoAd();
        } else if (msg.what == PlatformCallbacks.MSG_INTRO_CLICKED_POINTS) {
            launcher.hideVideoAd();
        } else if (msg.what == PlatformCallbacks.MSG_INTRO_CLICKED_SHARE) {
            launcher.showNativeAd();
        } else if (msg.what == PlatformCallbacks.MSG_INTRO_CLICKED_ACHIEVEMENTS) {
            launcher.openLink();
        } else if (msg.what == PlatformCallbacks.MSG_INTRO_CLICKED_MORE) {
            launcher.closeApp();
        } else if (msg.what == PlatformCallbacks.MSG_SHOP_CLOSED
                || msg.what == PlatformCallbacks.MSG_CLICKED_RATE) {
            // ignored
        }
    }
}
