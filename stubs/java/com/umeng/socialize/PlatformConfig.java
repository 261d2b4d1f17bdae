/*
 * Stand-in for Umeng share's platform keys (share service, not served here): the share stand-in
 * needs no keys, so the ones the app sets are taken and not used.
 */
package com.umeng.socialize;

/**
 * Keys are dropped here; Umeng keeps them.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
