/*
 * Stand-in for the GDT (Tencent) ad SDK, an ad service that can't be had here: it has no ads, so a
 * load succeeds at once, a shown reward video runs straight through the callbacks of a watched
 * video, and express ads are grey placeholders, letting the app's own ad code run.
 */
package com.qq.e.ads.nativ;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Activity activity;
    private final NativeExpressADListener listener;

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> ads);

        void onNoAD(AdError error);

        void onADClosed(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onRenderFail(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);
    }

    public NativeExpressAD(Activity activity, ADSize size, String adId, NativeExpressADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Always delivers exactly count placeholders and never calls onNoAD; size and ad id are
     * ignored.
     */
    public void loadAD(int count) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<NativeExpressADView> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeExpressADView(activity, listener));
            }
            listener.onADLoaded(ads);
        });
    }
}
