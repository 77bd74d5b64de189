/*
 * Android activity that lays out the launcher view, puts the libGDX game view in its game layout
 * and acts as the game's PlatformCallbacks. Platform event codes arrive on the render thread and
 * go to a handler made on the UI thread. The ad methods post their loading and showing work with
 * runOnUiThread, while banner visibility is set directly.
 */
package branerio.jungleadvancture.worldsuperboy;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.InterstitialAd;

import branerio.jungleadvancture.screens.JungleGame;
import branerio.jungleadvancture.screens.PlatformCallbacks;

/**
 * Hosts the game view beside the banner and turns the game's platform events into ad and app
 * actions on the UI thread.
 */
public class AndroidLauncher extends AndroidApplication implements PlatformCallbacks {
    InterstitialAd interstitialAd;
    int adCounter = 0;
    // AndroidApplication's own public handler is replaced by initializeForView, so the events
    // get a handler of their own, made here on the UI thread.
    LauncherHandler launcherHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById can find gameLayout or adView.
        setContentView(R.layout.activity_launcher);
        launcherHandler = new LauncherHandler(this);

        // The game gets this activity as its callbacks, and the returned view is added to the
        // layout rather than made the content view.
        View gameView = initializeForView(new JungleGame(this));
        FrameLayout gameLayout = findViewById(R.id.gameLayout);
        gameLayout.addView(gameView);

        // Loaded now so that the first interstitial, on adCounter 0, has something to show.
        loadInterstitial();
    }

    @Override
    public void trackEvent(String eventName) {
        Log.i("AndroidLauncher", "trackEvent: " + eventName);
    }

    /**
     * Called from the game's render thread; LauncherHandler runs the event on the UI thread.
     */
    @Override
    public void onPlatformEvent(int msgId) {
        // msgId becomes the message's what code.
        launcherHandler.sendEmptyMessage(msgId);
    }

    public void loadBanner() {
        // Visibility is changed on the calling thread, so this must be called on the UI thread.
        findViewById(R.id.adView).setVisibility(View.VISIBLE);
        runOnUiThread(new AdLoader(this));
    }

    public void hideBanner() {
        findViewById(R.id.adView).setVisibility(View.GONE);
    }

    public void showInterstitial() {
        runOnUiThread(new InterstitialShower(this));
    }

    public void loadInterstitial() {
        runOnUiThread(new InterstitialLoader(this));
    }

    /**
     * A rewarded ad is a full-screen ad: the interstitial is shown and a new one loaded.
     */
    public void showRewardedAd() {
        // runOnUiThread runs at once on the UI thread and queues in order from other threads, so
        // the show is handled before the new load.
        showInterstitial();
        loadInterstitial();
    }

    /**
     * Video and native ads show in the banner's AdView.
     */
    public void showVideoAd() {
        loadBanner();
    }

    public void hideVideoAd() {
        hideBanner();
    }

    public void showNativeAd() {
        loadBanner();
    }

    public void openLink() {
        // Starts PrivacyPolicyActivity over the game.
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
    }

    public void closeApp() {
        // Ends this activity, and with it the game view.
        finish();
    }
}
