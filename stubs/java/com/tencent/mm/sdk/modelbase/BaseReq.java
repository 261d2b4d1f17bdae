/*
 * Stand-in for the WeChat SDK (old com.tencent.mm.sdk package, not served here), a sign-in service
 * that can't be had: the WeChat client counts as installed only when the device has its package
 * (com.tencent.mm), which only a test's own call installs; it then authorizes at once and returns
 * to the app's wxapi.WXEntryActivity with a code for its account.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
