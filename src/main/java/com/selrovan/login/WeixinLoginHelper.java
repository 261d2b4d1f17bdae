package com.selrovan.login;

import android.app.Activity;

import com.app.controller.DataCallback;
import com.app.model.AppConfig;
import com.app.model.RuntimeData;
import com.app.model.net.HTTPCaller;
import com.app.model.protocol.bean.ThirdLogin;
import com.app.model.protocol.bean.WeiXinToken;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in: asks the WeChat client to authorize, takes the code it returns (through
 * wxapi.WXEntryActivity) and has the app's API server, which keeps the app secret, exchange it
 * for the account's token and openid. A failure hands on null.
 */
public class WeixinLoginHelper implements IWXAPIEventHandler {
    /**
     * One shared instance, so the response that arrives later through WXEntryActivity finds the
     * stored callback.
     */
    private static final WeixinLoginHelper instance = new WeixinLoginHelper();
    private DataCallback<ThirdLogin> callback;

    public static WeixinLoginHelper getInstance() {
        return instance;
    }

    public void login(Activity activity, DataCallback<ThirdLogin> callback) {
        // Stored before sendReq, because a failed send reports null at once. A second login
        // replaces a callback still waiting, so only the latest caller hears.
        this.callback = callback;
        AppConfig.WeChatConfig config = RuntimeData.getInstance().getAppConfig().weChatConfig;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state is the send time in milliseconds.
        req.state = String.valueOf(System.currentTimeMillis());
        if (!WXAPIFactory.createWXAPI(activity, config.appid, true).sendReq(req)) {
            finish(null);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A cancelled or refused grant, or any response that is not an auth response, ends with
        // null.
        if (resp.errCode != BaseResp.ERR_OK || !(resp instanceof SendAuth.Resp)) {
            finish(null);
            return;
        }
        // Only the code goes to the app's server, which makes the exchange with WeChat.
        String url = RuntimeData.getInstance().getAppConfig().ip + "/api/users/weixin_token?code=" + ((SendAuth.Resp) resp).code;
        HTTPCaller.Instance().get(WeiXinToken.class, url, new DataCallback<WeiXinToken>() {
            @Override
            public void dataCallback(WeiXinToken token) {
                // No token, or any errcode other than 0, ends with null.
                if (token == null || token.getErrcode() != 0) {
                    finish(null);
                    return;
                }
                ThirdLogin login = new ThirdLogin();
                login.setAccess_token(token.getAccess_token());
                login.setOpenid(token.getOpenid());
                finish(login);
            }
        });
    }

    /**
     * The callback is cleared before it is called, so each login reports once. Later or repeated
     * responses find no callback and are dropped.
     */
    private void finish(ThirdLogin login) {
        if (callback != null) {
            DataCallback<ThirdLogin> done = callback;
            callback = null;
            done.dataCallback(login);
        }
    }
}
