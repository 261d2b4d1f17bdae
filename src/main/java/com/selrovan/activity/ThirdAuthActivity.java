package com.selrovan.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.app.activity.YWBaseActivity;
import com.app.controller.AppController;
import com.app.model.RuntimeData;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter;
import com.cyrino.app.oledu.R;
import com.selrovan.iview.AuthView;
import com.selrovan.presenter.LoginPresenter;

/**
 * 登录: logs in with a phone number.
 */
public class ThirdAuthActivity extends YWBaseActivity implements AuthView {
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
            startRequestData();
            presenter.login(phoneInput.getText().toString().trim());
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
        finish();
    }

    @Override
    public void routerUrl(String url) {
        AppController.getRouter().openUrl(url);
        finish();
    }
}
