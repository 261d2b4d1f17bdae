/*
 * Stand-in for the Pangle (TT) ad SDK, an ad service that can't be had here: it has no ads, so a
 * load succeeds at once, a shown reward video runs straight through its callbacks, and express
 * ads are grey placeholders that render at once, letting the app's own ad code run.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int TITLE_BAR_THEME_DARK = 1;
    public static final int NETWORK_STATE_WIFI = 4;
    public static final int NETWORK_STATE_3G = 3;
}
