package com.f.a.express;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.f.a.callback.SplashCallback;
import com.f.a.config.TTSdkHelper;

/**
 * Loads a Pangle (TT) splash into the container and hands back to the caller when it is skipped,
 * runs out or fails.
 */
public class TTSplashAdManager {
    private final ViewGroup container;
    private final Activity activity;
    private SplashCallback callback;

    public TTSplashAdManager(ViewGroup container, Activity activity) {
        this.container = container;
        this.activity = activity;
    }

    public void setCallback(SplashCallback callback) {
        this.callback = callback;
    }

    public void loadSplash(String adId) {
        AdSlot slot = new AdSlot.Builder().setCodeId(adId).setAdCount(1).build();
        // 3000 ms load timeout; when it runs out onTimeout hands back to the caller.
        TTSdkHelper.getAdManager().createAdNative(activity).loadSplashAd(slot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // Error, timeout, skip and time-over all hand back; a click or a show does not.
                gotoMain();
            }

            @Override
            public void onTimeout() {
                gotoMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // Cleared first so the container holds only this splash view.
                container.removeAllViews();
                container.addView(ad.getSplashView());
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        gotoMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        gotoMain();
                    }
                });
            }
        }, 3000);
    }

    /**
     * Without a callback nothing happens and the splash screen stays.
     */
    private void gotoMain() {
        if (callback != null) {
            callback.gotoMain();
        }
    }
}
