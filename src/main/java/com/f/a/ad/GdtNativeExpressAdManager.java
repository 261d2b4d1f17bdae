/*
 * Loads one GDT native express ad at a given width with automatic height and shows it inside the
 * caller's container. loadAd requests a single ad bound to adListener. onADLoaded destroys any
 * previous view, makes the container visible, clears it and keeps the first ad. Video ads also get
 * mediaListener. When waitForVideoCache is set, a video ad is preloaded and only added and
 * rendered in onVideoCached; otherwise it is added and rendered at once. expressView is shared by
 * both listeners and destroy.
 */
package com.f.a.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GdtNativeExpressAdManager {

    private final String tag = "GDTNativeExpressAdManager";
    private NativeExpressADView expressView;
    private ViewGroup container;
    private Activity activity;
    /**
     * When true and the loaded ad is a video, adding and rendering wait for the cache callback;
     * any non-video load resets it to false for later loads too.
     */
    private boolean waitForVideoCache;

    public GdtNativeExpressAdManager(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }
    public void loadAd(String adId, int width) {

        ADSize adSize = new ADSize(width, ADSize.AUTO_HEIGHT);

        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, adSize, adId, adListener);
        // A count of 1 is requested, which matches onADLoaded reading only index 0.
        nativeExpressAD.loadAD(1);

    }

    /**
     * Releases only the current view and leaves it attached to the container; does nothing before
     * the first load.
     */
    public void destroy() {
        if (expressView != null) {
            expressView.destroy();
        }
    }


    private NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onADLoaded(List<NativeExpressADView> adList) {
            // Destroys the earlier view before replacing it, so each load keeps one live view.
            if (expressView != null) {
                expressView.destroy();
            }
            // The container is forced visible because a layout may have hidden it.
            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            // Only the first view is used, in line with the single ad requested.
            expressView = adList.get(0);
            if (expressView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                expressView.setMediaListener(mediaListener);
                if (waitForVideoCache) {
                    expressView.preloadVideo();
                }
            }
            else {
                // A non-video ad has nothing to cache, so it falls through to immediate rendering
                // below.
                waitForVideoCache = false;
            }
            // Skipped only for a video ad that is still waiting for its cache; onVideoCached then
            // does the add and render.
            if (!waitForVideoCache) {
                container.addView(expressView); //添加到容器
                expressView.render(); //调用render方法后sdk才会开始展示广告
            }
        }

        @Override
        public void onNoAD(AdError error) {
            Log.d("TAG", "onNoAD:" + error.getErrorMsg());
        }

        @Override
        public void onADClosed(NativeExpressADView adView) {
        }

        @Override
        public void onADClicked(NativeExpressADView adView) {
        }

        @Override
        public void onADExposure(NativeExpressADView adView) {

        }

        @Override
        public void onRenderSuccess(NativeExpressADView adView) {

        }

        @Override
        public void onRenderFail(NativeExpressADView adView) {
        }

        @Override
        public void onADOpenOverlay(NativeExpressADView adView) {
        }

        @Override
        public void onADLeftApplication(NativeExpressADView adView) {

        }

        @Override
        public void onADCloseOverlay(NativeExpressADView adView) {

        }
    };

    /**
     * Logs video lifecycle events; onVideoCached is the only one that changes the UI.
     */
    @SuppressLint("LongLogTag")
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            Log.i(tag, "onVideoInit: " + describeVideoState(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i(tag, "onVideoLoading");
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            Log.i(tag, "onVideoCached");
            // Completes the deferred path, and only while waiting, so a view already rendered in
            // onADLoaded is not added a second time. The null check covers a cache callback that
            // arrives before any view is stored.
            if (waitForVideoCache && expressView != null) {
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }
                container.addView(expressView); //添加到容器
                expressView.render(); //调用render方法后sdk才会开始展示广告
            }
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            Log.i(tag, "onVideoReady");
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            Log.i(tag, "onVideoStart: "
                    + describeVideoState(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            Log.i(tag, "onVideoPause: "
                    + describeVideoState(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            Log.i(tag, "onVideoComplete: "
                    + describeVideoState(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.i(tag, "onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(tag, "onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(tag, "onVideoPageClose");
        }
    };

    /**
     * Returns "{state:S,duration:D,position:P}" from the player, or null when the ad has no
     * VideoPlayer property; string concatenation then logs it as "null".
     */
    private String describeVideoState(AdData.VideoPlayer videoPlayer){
        if (videoPlayer != null) {
            return "{state:"
                    + videoPlayer.getVideoState()
                    + ",duration:"
                    + videoPlayer.getDuration()
                    + ",position:"
                    + videoPlayer.getCurrentPosition() + "}";
        }
        return null;
    }

}
