/*
 * Stand-in for Tencent X5 (the TBS web core, a browser engine that can't be had here): no X5 core
 * is ever present, so pages use the system WebView and init reports that the X5 view is not used.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean x5Used);
    }

    public static boolean isTbsCoreInited() {
        return false;
    }

    public static void preInit(Context context, PreInitCallback callback) {
        initX5Environment(context, callback);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            // Always false, unlike X5 with a loaded core.
            callback.onViewInitFinished(false);
        }
    }
}
