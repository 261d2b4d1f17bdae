/*
 * Stand-in for the Pangle (TT) ad SDK, an ad service that can't be had here: it has no ads, so a
 * load succeeds at once, a shown reward video runs straight through its callbacks, and express
 * ads are grey placeholders that render at once, letting the app's own ad code run.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
