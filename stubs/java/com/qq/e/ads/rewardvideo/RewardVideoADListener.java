/*
 * Stand-in for the GDT (Tencent) ad SDK, an ad service that can't be had here: it has no ads to
 * show, so a load succeeds at once and a show runs straight through the callbacks of a watched
 * video, letting the app's own ad code run.
 */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward();

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError error);
}
