/*
 * Stand-in for Umeng share's platform list (share service, not served here).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Umeng's has more values, so ordinals differ.
     */
    WEIXIN, WEIXIN_CIRCLE
}
