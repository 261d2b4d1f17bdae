package com.selrovan.activity;

import android.os.Bundle;

import com.app.activity.YWBaseActivity;
import com.app.controller.AppController;
import com.cyrino.app.oledu.R;

/**
 * 设置: the location settings, the agreements, logging out and leaving the app.
 */
public class SetUpActivity extends YWBaseActivity {

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_up);
        super.onCreateContent(savedInstanceState);
        setTitle("设置");
        setLeftFinishIcon();
        findViewById(R.id.tv_set_permission).setOnClickListener(v -> AppController.getRouter().openUrl("app://set_permission"));
        findViewById(R.id.tv_reg_agreement).setOnClickListener(v -> AppController.getRouter().openUrl("/m/product_channels/reg_agreement"));
        findViewById(R.id.tv_privacy_agreement).setOnClickListener(v -> AppController.getRouter().openUrl("/m/product_channels/privacy_agreement"));
        // Logging out is handed to the router's login page, with empty arguments.
        findViewById(R.id.tv_logout).setOnClickListener(v -> AppController.getRouter().toLogin("", ""));
        // Leaving the app is handed to the router.
        findViewById(R.id.tv_exit_app).setOnClickListener(v -> AppController.getRouter().exitApp());
    }
}
