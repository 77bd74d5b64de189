// Stand-in for the old AdMob (Google Mobile Ads before 20.0) AdRequest: only the members the
// launcher's helpers call. A request carries nothing; it is what AdView and InterstitialAd load.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
