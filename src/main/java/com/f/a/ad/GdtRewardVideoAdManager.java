/*
 * Loads a GDT reward video, shows it as soon as the video is cached, and forwards show, reward,
 * completion, close and error events to an optional RewardCallback. Each loadRewardVideo replaces
 * rewardVideoAd, and the listener reads that field when caching finishes. Load, expose and click
 * events are ignored.
 */
package com.f.a.ad;

import android.app.Activity;
import android.util.Log;

import com.f.a.callback.RewardCallback;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

public class GdtRewardVideoAdManager {

    private Activity activity;
    private RewardVideoAD rewardVideoAd;
    private RewardCallback callback;

    public GdtRewardVideoAdManager(Activity activity, RewardCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void loadRewardVideo(String adId) {
        rewardVideoAd = new RewardVideoAD(activity, adId, rewardListener);
        rewardVideoAd.loadAD();
    }


    private RewardVideoADListener rewardListener = new RewardVideoADListener() {
        @Override
        public void onADLoad() {

        }

        @Override
        public void onVideoCached() {
            // Showing waits for onVideoCached rather than onADLoad, so playback starts from cached
            // media.
            rewardVideoAd.showAD();//在获取到广告后调用showAD
        }

        @Override
        public void onADShow() {
            // Every forwarded event is null-guarded, so the manager still loads and shows with no
            // callback.
            if (callback != null) {
                callback.onShow();
            }
        }

        @Override
        public void onADExpose() {

        }

        @Override
        public void onReward() {
            if (callback != null) {
                callback.onReward();
            }
        }

        @Override
        public void onADClick() {

        }

        @Override
        public void onVideoComplete() {
            if (callback != null) {
                callback.onComplete();
            }
        }

        @Override
        public void onADClose() {

            if(callback != null) {
                Log.i("TAG", "GDTRewordAdManager onADClose");

                callback.onClose();
            }
        }

        @Override
        public void onError(AdError error) {
            if (callback != null) {
                // Only the error message text reaches the callback; the error code is dropped.
                callback.onError(error.getErrorMsg());
            }
        }
    };
}
