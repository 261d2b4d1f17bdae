package com.app.model.protocol.bean;

import com.app.model.form.Form;

/**
 * A login through another platform: which one, and the account and token it gave.
 */
public class ThirdAuthB extends Form {
    /**
     * Names the platform, so openid and access_token only have meaning for that platform.
     */
    private String third_type_name;
    private String openid;
    /**
     * A login credential; keep it out of logs and shown text.
     */
    private String access_token;

    public String getThird_type_name() {
        return third_type_name;
    }

    public void setThird_type_name(String third_type_name) {
        this.third_type_name = third_type_name;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
