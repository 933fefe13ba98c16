package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

/** Stand-in for AppLovin MAX's banner view: an empty view, as no ad is served. */
public class MaxAdView extends FrameLayout {
    public final String adUnitId;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
    }
}
