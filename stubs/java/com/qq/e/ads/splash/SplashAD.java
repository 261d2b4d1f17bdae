/*
 * Stand-in for the GDT (Tencent) ad SDK, an ad service that can't be had here: it has no ads, so a
 * splash loads at once, shows a grey placeholder in the container and is dismissed.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAD {
    private final Activity activity;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String adId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        // Dismissed at once with no onADTick; fetchDelay is ignored.
        new Handler(Looper.getMainLooper()).post(() -> {
            View placeholder = new View(activity);
            placeholder.setBackgroundColor(Color.GRAY);
            container.addView(placeholder);
            listener.onADLoaded(System.currentTimeMillis() + 60000);
            listener.onADPresent();
            listener.onADExposure();
            listener.onADDismissed();
        });
    }
}
