/*
 * Starts a reward ad by type. Type 1 passes the whole AdInfo2 to TTRewardAdManager. Type 2 uses
 * adInfo.label as the GDT placement id. Any other type does nothing, so the callback never fires.
 */
package com.f.a.control;

import android.app.Activity;

import com.f.a.express.TTRewardAdManager;
import com.ads.model.AdInfo2;
import com.f.a.ad.GdtRewardVideoAdManager;
import com.f.a.callback.RewardCallback;

public class RewardAdController {

    private Activity activity;

    public RewardAdController(Activity activity) {
        this.activity = activity;
    }

    public void showAd(int adType, AdInfo2 adInfo, RewardCallback callback) {
        if (adType == 1) {
            TTRewardAdManager manager = new TTRewardAdManager(activity);
            manager.setCallback(callback);
            manager.loadAd(adInfo);
        }
        else if (adType == 2) {
            // A fresh manager is created for each call, and this controller keeps no reference to
            // it.
            new GdtRewardVideoAdManager(activity, callback).loadRewardVideo(adInfo.label);
        }
    }
}
