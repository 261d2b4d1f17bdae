package com.cyrino.app.oledu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.app.controller.AppController;
import com.app.controller.DataCallback;
import com.app.dialog.NewPrivacyDialogFragment;
import com.app.model.protocol.PrivacyInfosP;
import com.app.model.protocol.ProductChannelsP;
import com.f.a.callback.SplashCallback;
import com.f.a.config.AdConfig;
import com.f.a.control.SplashAdController;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * The launcher: keeps this build's channel settings, asks for the privacy consent on the first
 * run, shows the splash ad, then opens the main screen (and the url of a tapped notification).
 */
public class SplashActivity extends FragmentActivity implements SplashCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Not awaited; only a successful answer is stored as JSON, so a failure keeps the previous
        // value.
        AppController.getInstance().getProductChannels(new DataCallback<ProductChannelsP>() {
            @Override
            public void dataCallback(ProductChannelsP data) {
                if (data != null && data.isErrorNone()) {
                    MMKV.defaultMMKV().putString("ProductChannelsP", new Gson().toJson(data));
                }
            }
        });
        // The flag is only read here, not cleared.
        if (MMKV.defaultMMKV().getBoolean("first_run", true)) {
            AppController.getInstance().getPrivacyInfos(new DataCallback<PrivacyInfosP>() {
                @Override
                public void dataCallback(PrivacyInfosP data) {
                    // A failed request still shows the dialog, with an empty agreement; the splash
                    // starts only from the dialog's callback.
                    String agreement = data != null && data.isErrorNone() ? data.getData() : "";
                    NewPrivacyDialogFragment.show(getSupportFragmentManager(), agreement, () -> showSplash());
                }
            });
        } else {
            showSplash();
        }
    }

    private void showSplash() {
        new SplashAdController(this, findViewById(R.id.fl_splash), this).showSplash(2, AdConfig.gdtSplashId);
    }

    @Override
    public void gotoMain() {
        startActivity(new Intent(this, MainActivity.class));
        String clientUrl = getIntent().getStringExtra("clientUrl");
        // A missing or empty clientUrl opens only the main screen.
        if (!TextUtils.isEmpty(clientUrl)) {
            AppController.getRouter().openUrl(clientUrl);
        }
        // Finished so going back does not return to the splash.
        finish();
    }
}
