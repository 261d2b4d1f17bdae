/*
 * Callbacks for code-based login: code sent, an account choice needed, login success and bind
 * success.
 */
package com.selrovan.iview;

import com.app.iview.BaseView;
import com.app.model.protocol.UserDetailP;

public interface LoginView extends BaseView {

    void getAuthCodeSuccess();

    void selectLoginUser();

    void loginSuccess(UserDetailP detailP);

    void bindSuccess(UserDetailP detailP);
}
