/*
 * Runs two login paths for an AuthView: a phone-number login and a third-party authorization
 * login. Both go through ReportController and are answered with a UserDetailP. Each response
 * passes checkCallbackData before the view is told of success or failure.
 */
package com.selrovan.presenter;

import android.text.TextUtils;

import com.app.callback.WeexCallback;
import com.app.controller.AddressController;
import com.app.controller.DataCallback;
import com.app.controller.impl.ReportController;
import com.app.iview.IView;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.ThirdAuthB;
import com.app.presenter.BasePresenter;
import com.app.util.Logger;
import com.app.util.PrefsManager;
import com.selrovan.iview.AuthView;

public class LoginPresenter extends BasePresenter {
    private AuthView view;
    private AddressController controller = null;

    public LoginPresenter(AuthView view) {
        this.view = view;
        controller = ReportController.getInstance();
    }

    @Override
    public IView getIView() {
        return view;
    }

    public void login(String phone) {
        controller.phoneLogin(phone, new DataCallback() {
            @Override
            public void dataCallback(Object object) {
                handleResult((UserDetailP) object);
            }

            public void handleResult(UserDetailP result) {
                // The view's loading state ends and the auth activity closes before the result is
                // checked, so both happen on success and on failure.
                view.requestDataFinish();
                view.quitAuthActivity();
                if (checkCallbackData(result, true)) {
                    if (result.getError() == UserDetailP.ERROR_NONE) {
                        view.loginSuccess(result);
                    } else {
                        // A generic login-failed toast is shown when the server gives no reason.
                        if(TextUtils.isEmpty(result.getError_reason())) {
                            view.showToast("登录失败");
                        }else{
                            view.showToast(result.getError_reason());
                        }
                        view.loginFailed(result);
                    }
                }
            }
        });
    }

    public void thirdAuthLogin(ThirdAuthB thirdAuth,int recordType) {
        controller.thirdAuthLogin(thirdAuth, new DataCallback() {
            @Override
            public void dataCallback(Object object) {
                handleResult((UserDetailP) object);
            }

            public void handleResult(UserDetailP result) {
                Logger.log("dev","ThirdAuthB");
                if (checkCallbackData(result, false)) {
                    if (result.isErrorNone()) {
                        // On success, the session id is passed to the router, and the third-party
                        // flag and its record type are stored in preferences before any
                        // navigation.
                        getAppFunction().getRouter().updateSid(result.getSid(), (WeexCallback) null);
                        PrefsManager.getInstance().putBoolean("third_auth", true);
                        PrefsManager.getInstance().putInt("third_auth_record",recordType);
                        // A non-empty error_url in a successful result is opened instead of going
                        // home. requestDataFinish is called only on the home branch.
                        if (!TextUtils.isEmpty(result.getError_url())) {
                            view.routerUrl(result.getError_url());
                        }else{
                            view.goHome();
                            view.requestDataFinish();
                        }
                    } else {
                        view.requestDataFail(result.getError_reason());
                    }
                }
            }
        });
    }
}
