// Stand-in for the old AdMob (Google Mobile Ads before 20.0) banner AdView: a plain View made
// from a layout that remembers whether a request was loaded into it. No network, no ad content.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private boolean loaded;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike AdMob, never checks ad size or unit ID.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }
}
