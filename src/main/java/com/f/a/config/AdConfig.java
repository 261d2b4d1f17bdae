/*
 * Mutable static ad settings. The TT app id and debug flag must be set before TTSdkHelper.init
 * reads them, and the placement ids are read by the callers that load ads.
 */
package com.f.a.config;

public class AdConfig {

    public static boolean debugMode = false;

    public static String appId = "YOUR_TT_APP_ID";

    public static String gdtSplashId = "YOUR_GDT_SPLASH_ID";

    public static String gdtRewardId = "YOUR_GDT_REWARD_ID";

    public static String ttRewardId = "YOUR_TT_REWARD_ID";

    public static String ttPosId = "YOUR_TT_POS_ID";

    public static String gdtBannerId = "YOUR_GDT_BANNER_ID";

    public static String emptyId = "";
}
