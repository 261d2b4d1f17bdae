/*
 * Shows a splash ad by type, 1 through TTSplashAdManager and 2 through the GDT SplashAD, and
 * reports the end through SplashCallback.gotoMain. On the GDT path, both dismissal and a failed
 * load lead to gotoMain, so the app moves on whether or not an ad appeared. Any other type shows
 * nothing and never calls gotoMain. Present and exposure events are only logged.
 */
package com.f.a.control;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.f.a.express.TTSplashAdManager;
import com.f.a.callback.SplashCallback;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashAdController {

    private String tag = "SplashAdControl";
    private Activity activity;
    private ViewGroup container;
    private SplashCallback callback;
    public SplashAdController(Activity activity, ViewGroup container, SplashCallback callback) {
        this.activity = activity;
        this.container = container;
        this.callback = callback;
    }

    public void showSplash(int type, String adId) {

        if (type == 1) {
            TTSplashAdManager manager = new TTSplashAdManager(container, activity);
            manager.loadSplash(adId);
            manager.setCallback(callback);
        }
        else if (type == 2) {
            loadSplashAd(adId);
        }
    }

    /**
     * Public, so callers can skip the type switch and go straight to GDT.
     */
    public void loadSplashAd(String adId) {

        long startLoadTime = System.currentTimeMillis();
        // fetchAndShowIn loads and displays into container in one step; the 3000 passed to the
        // constructor is the fetch delay in milliseconds.
        new SplashAD(activity, adId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                if (callback != null) {
                    callback.gotoMain();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                Log.d(tag, "onNoAD:" + error.getErrorMsg());
                // A failed load also continues to the main screen, so startup does not stall on an
                // empty splash.
                if (callback != null) {
                    callback.gotoMain();
                }
            }

            @Override
            public void onADPresent() {
                Log.d(tag, "onADPresent:");
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADExposure() {
                Log.d(tag, "onADExposure:");
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
            }
        }, 3000).fetchAndShowIn(container);
    }
}
