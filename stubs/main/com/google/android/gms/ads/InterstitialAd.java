// Stand-in for the old AdMob (Google Mobile Ads before 20.0) InterstitialAd: only the members the
// launcher's helpers call. It is loaded after loadAd and shows only when loaded; showing uses the
// ad up, as the real one does. No network and nothing is drawn.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before loadAd is called.");
        }
        // Loaded at once here, whereas AdMob loads asynchronously and reports through an
        // AdListener.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
        }
    }
}
