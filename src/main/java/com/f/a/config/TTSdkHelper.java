/*
 * Initialises the TT ad SDK at most once and gives out its manager. init builds a config from
 * AdConfig and the app-name string resource and calls TTAdSdk.init only while sInit is false.
 * getAdManager throws a RuntimeException if it is called before init.
 */
package com.f.a.config;

import android.content.Context;

import com.app.resources.ResourceIds;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTSdkHelper {
    /**
     * Set only after TTAdSdk.init returns. If init throws, it stays false and a later call tries
     * again.
     */
    private static boolean sInit;


    public static TTAdManager getAdManager() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        initSdk(context);
    }

    private static void initSdk(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context));
            sInit = true;
        }
    }

    /**
     * Reads AdConfig.appId and AdConfig.debugMode at init time; changing them afterwards has no
     * effect on the running SDK.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(AdConfig.appId)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(context.getString(ResourceIds.ResString.app_name))
                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(AdConfig.debugMode)
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G) //允许直接下载的网络状态集合
                .supportMultiProcess(true)
                .needClearTaskReset()
                .build();
    }
}
