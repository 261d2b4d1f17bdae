package com.app.model.protocol.bean;

/**
 * WeChat's answer to exchanging a sign-in code: the token and openid, or an error.
 */
public class WeiXinToken {
    private String access_token;
    private String openid;
    private int errcode;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    /**
     * Reads 0 when the answer carries no error code; in that case the token and openid are the
     * values to use.
     */
    public int getErrcode() {
        return errcode;
    }
}
