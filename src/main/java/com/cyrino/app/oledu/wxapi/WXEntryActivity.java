package com.cyrino.app.oledu.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.app.model.RuntimeData;
import com.selrovan.login.WeixinLoginHelper;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Where the WeChat client returns after a sign-in; the answer goes to WeixinLoginHelper.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id is read from the runtime config on each call; the answer goes to
        // WeixinLoginHelper.
        WXAPIFactory.createWXAPI(this, RuntimeData.getInstance().getAppConfig().weChatConfig.appid, false)
                .handleIntent(getIntent(), WeixinLoginHelper.getInstance());
        // Finished at once, so this screen never stays shown.
        finish();
    }
}
