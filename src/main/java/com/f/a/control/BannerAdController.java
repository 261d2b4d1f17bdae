/*
 * Picks a banner implementation by integer type, 1 for FeedAdController and 2 for
 * GdtNativeExpressAdManager. Both draw into the same container.
 */
package com.f.a.control;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.express.FeedAdController;
import com.f.a.ad.GdtNativeExpressAdManager;

public class BannerAdController {

    private Activity activity;
    private ViewGroup container;

    private FeedAdController gdtBanner;
    private GdtNativeExpressAdManager nativeExpressAd;

    public BannerAdController(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * Any other adType loads nothing; a second call destroys the earlier ad first.
     */
    public void loadAd(int adType, String adId, int width) {
        destroy();

        if (adType == 1) {
            gdtBanner = new FeedAdController(activity, container);
            gdtBanner.loadFeed(adId, width);
        }
        else if (adType == 2) {
            nativeExpressAd = new GdtNativeExpressAdManager(activity, container);
            nativeExpressAd.loadAd(adId, width);
        }
    }

    /**
     * Either field may still be null before the first load, hence the checks. The fields are not
     * cleared afterwards.
     */
    public void destroy() {
        if (gdtBanner != null) {
            gdtBanner.destroy();
        }
        if (nativeExpressAd != null) {
            nativeExpressAd.destroy();
        }
    }
}
