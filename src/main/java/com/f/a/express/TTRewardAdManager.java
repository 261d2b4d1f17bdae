package com.f.a.express;

import android.app.Activity;

import com.ads.model.AdInfo2;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.f.a.callback.RewardCallback;
import com.f.a.config.AdConfig;
import com.f.a.config.TTSdkHelper;

/**
 * Loads a Pangle (TT) reward video and shows it once loaded, passing its events to the callback.
 */
public class TTRewardAdManager {
    private final Activity activity;
    private RewardCallback callback;

    public TTRewardAdManager(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(RewardCallback callback) {
        this.callback = callback;
    }

    public void loadAd(AdInfo2 adInfo) {
        // A null or empty adId falls back to AdConfig.ttRewardId.
        String codeId = adInfo.adId == null || adInfo.adId.isEmpty() ? AdConfig.ttRewardId : adInfo.adId;
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).setAdCount(1).build();
        TTSdkHelper.getAdManager().createAdNative(activity).loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // setCallback must run before loadAd, or the first event throws; the error code is
                // dropped.
                callback.onError(message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Listener is set before showing, so onAdShow is not missed.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        callback.onShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        callback.onAdClick();
                    }

                    @Override
                    public void onAdClose() {
                        callback.onClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        callback.onComplete();
                    }

                    @Override
                    public void onVideoError() {
                        // Playback failure reaches the same onError as a load failure.
                        callback.onError("视频播放失败");
                    }

                    @Override
                    public void onRewardVerify(boolean verify, int amount, String name) {
                        // Reward only when verified; amount and name are ignored.
                        if (verify) {
                            callback.onReward();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        callback.onSkippedVideo();
                    }
                });
                // Shown as soon as it loads, without waiting for onRewardVideoCached.
                ad.showRewardVideoAd(activity);
            }

            @Override
            public void onRewardVideoCached() {
                callback.onVideoCached();
            }
        });
    }
}
