package com.ads.express;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.f.a.config.TTSdkHelper;

import java.util.List;

/**
 * Loads one Pangle (TT) express feed ad into a container at a width (dp) and shows it once
 * rendered.
 */
public class FeedAdController {
    private final Activity activity;
    private final ViewGroup container;
    private TTNativeExpressAd ad;

    public FeedAdController(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void loadFeed(String adId, int width) {
        // Only one ad is asked for, so only ads.get(0) is ever used. The width is in dp, as
        // ExpressUtil.getAdWidth gives it.
        AdSlot slot = new AdSlot.Builder().setCodeId(adId).setExpressViewAcceptedSize(width, 0).setAdCount(1).build();
        TTSdkHelper.getAdManager().createAdNative(activity).loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // With no ad, nothing is rendered and the container keeps what it already shows.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The container then holds only this ad's view; anything shown before it
                        // is removed.
                        container.removeAllViews();
                        container.addView(view);
                    }
                });
                // The view goes into the container only on onRenderSuccess, so a failed render
                // leaves the container unchanged.
                ad.render();
            }
        });
    }

    public void destroy() {
        // Does nothing if no ad has loaded yet.
        if (ad != null) {
            ad.destroy();
        }
    }
}
