package com.app.model;

import android.content.Context;

import com.app.controller.impl.BaseFunctionRouterImpl;

/**
 * What the app hands the framework at start: server addresses, build keys, the screens and
 * services to use, and the router every link goes through.
 */
public class AppConfig {
    /**
     * Base of server pages; openUrl appends paths to it exactly as they are.
     */
    public String ip;
    public String ip2;
    public String xCode;
    public String buildAt;
    public String sdks;
    public String umengKey;
    /**
     * Started by AppController.init when not null.
     */
    public Class<?> service;
    public Class<?> pushService;
    public int iconResourceId;
    public Class<?> startActivity;
    public Class<?> mainActivity;
    public boolean isEncryption;
    public int notificationCount;
    public int notificationIcon;
    /**
     * What AppController.getRouter returns. It must be set before any link is opened.
     */
    public BaseFunctionRouterImpl appFunctionRouter;
    public boolean isColdBoot;
    public QQConfig qqConfig;
    public WeChatConfig weChatConfig;
    private boolean debug;
    private boolean useZip;

    /**
     * The context is not kept.
     */
    public AppConfig(Context context) {
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setUseZip(boolean useZip) {
        this.useZip = useZip;
    }

    public static class QQConfig {
        public String appid;

        public QQConfig(String appid) {
            this.appid = appid;
        }
    }

    public static class WeChatConfig {
        public String appid;
        public String secret;

        public WeChatConfig(String appid, String secret) {
            this.appid = appid;
            this.secret = secret;
        }
    }
}
