/*
 * Callbacks for the auth flow: login success or failure with user details, closing, going home and
 * opening a URL.
 */
package com.selrovan.iview;

import com.app.iview.BaseView;
import com.app.model.protocol.UserDetailP;

/**
 * 登录注册
 */

public interface AuthView extends BaseView {
    void loginSuccess(UserDetailP detailP);

    void loginFailed(UserDetailP detailP);

    void quitAuthActivity();

    void goHome();

    void routerUrl(String url);
}
