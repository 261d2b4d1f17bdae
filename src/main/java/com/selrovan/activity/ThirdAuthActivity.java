package com.selrovan.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.app.activity.YWBaseActivity;
import com.app.controller.AppController;
import com.app.model.RuntimeData;
import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.ThirdAuthB;
import com.app.model.protocol.bean.ThirdLogin;
import com.app.presenter.BasePresenter;
import com.cyrino.app.oledu.R;
import com.selrovan.iview.AuthView;
import com.selrovan.login.WeixinLoginHelper;
import com.selrovan.presenter.LoginPresenter;
import com.umeng.loginshare.ThirdManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 登录: logs in with a phone number, or with WeChat.
 */
public class ThirdAuthActivity extends YWBaseActivity implements AuthView {
    /** the login record kept for a WeChat login */
    private static final int WEIXIN = 1;
    private LoginPresenter presenter;
    private EditText phoneInput;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_third_auth);
        super.onCreateContent(savedInstanceState);
        setTitle("登录");
        setLeftFinishIcon();
        phoneInput = findViewById(R.id.edt_phone);
        findViewById(R.id.tv_login).setOnClickListener(v -> {
            // Only the phone login calls startRequestData. The WeChat path goes straight to the
            // presenter.
            startRequestData();
            // The number is trimmed but not checked here. Empty input is passed on as it is.
            presenter.login(phoneInput.getText().toString().trim());
        });
        findViewById(R.id.tv_wx_login).setOnClickListener(v -> {
            // Without the WeChat client the login is not attempted.
            if (!ThirdManager.getInstance().installApp(this, SHARE_MEDIA.WEIXIN)) {
                showToast("你还未安装微信");
                return;
            }
            WeixinLoginHelper.getInstance().login(this, new DataCallback<ThirdLogin>() {
                @Override
                public void dataCallback(ThirdLogin login) {
                    // null covers every failure the helper reports: a failed send, a refused or
                    // cancelled grant, or a failed token exchange.
                    if (login == null) {
                        showToast("微信授权失败");
                        return;
                    }
                    ThirdAuthB auth = new ThirdAuthB();
                    // The server is given the "weixin" type with the openid and token from the
                    // helper's exchange.
                    auth.setThird_type_name("weixin");
                    auth.setOpenid(login.getOpenid());
                    auth.setAccess_token(login.getAccess_token());
                    // WEIXIN picks the login record kept for this login.
                    presenter.thirdAuthLogin(auth, WEIXIN);
                }
            });
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new LoginPresenter(this);
        }
        return presenter;
    }

    @Override
    public void loginSuccess(UserDetailP detailP) {
        // Only stores the user. Where to go next comes through goHome, routerUrl or
        // quitAuthActivity.
        AppController.getInstance().setCurrentUser(detailP);
    }

    @Override
    public void loginFailed(UserDetailP detailP) {
    }

    @Override
    public void quitAuthActivity() {
        finish();
    }

    @Override
    public void goHome() {
        goTo(RuntimeData.getInstance().getAppConfig().mainActivity);
        // Finished so that Back from the main screen doesn't return to login.
        finish();
    }

    @Override
    public void routerUrl(String url) {
        AppController.getRouter().openUrl(url);
        finish();
    }
}
