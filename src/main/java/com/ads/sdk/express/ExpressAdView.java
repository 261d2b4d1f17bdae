package com.ads.sdk.express;

import android.app.Activity;

import com.ads.model.AdInfo2;
import com.f.a.callback.RewardCallback;
import com.f.a.control.RewardAdController;

/**
 * Shows a GDT reward video for an ad info (its label is the ad id).
 */
public class ExpressAdView {
    /**
     * Passed to showAd as the ad source for the GDT reward video.
     */
    private static final int GDT = 2;
    private final Activity activity;
    private AdInfo2 adInfo;

    public ExpressAdView(Activity activity) {
        this.activity = activity;
    }

    public void setAdInfo(AdInfo2 adInfo) {
        this.adInfo = adInfo;
    }

    public void loadRewardAd(RewardCallback callback) {
        // A new controller is made on every call, and adInfo is null unless setAdInfo ran first.
        new RewardAdController(activity).showAd(GDT, adInfo, callback);
    }
}
