/*
 * Stand-in for the WeChat SDK (old com.tencent.mm.sdk package, not served here), a sign-in service
 * that can't be had: the WeChat client counts as installed only when the device has its package
 * (com.tencent.mm), which only a test's own call installs; it then authorizes at once and returns
 * to the app's wxapi.WXEntryActivity with a code for its account.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;
    }
}
