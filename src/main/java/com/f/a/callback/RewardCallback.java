package com.f.a.callback;

/**
 * Events a reward ad reports back to the caller; the GDT manager fires onShow, onError, onReward,
 * onComplete and onClose.
 */
public interface RewardCallback {
    void onShow();
    void onError(String message);
    void onReward();
    void onComplete();
    void onClose();
    void onVideoCached();
    default void onAdClick() {
    }
    default void onSkippedVideo() {
    }
}
