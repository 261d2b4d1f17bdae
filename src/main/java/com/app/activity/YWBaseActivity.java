package com.app.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.controller.AppController;
import com.app.iview.ProgressView;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.presenter.BasePresenter;

/**
 * Base of the app's screens: the subclass sets its layout in onCreateContent and calls super, which
 * creates its presenter; initListeners runs once onCreateContent is done.
 */
public class YWBaseActivity extends CoreActivity implements ProgressView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content, meaning the layout and presenter, comes first. initListeners runs after it,
        // once the views exist.
        onCreateContent(savedInstanceState);
        initListeners();
    }

    protected void onCreateContent(Bundle savedInstanceState) {
        // The result is unused; only what an override of getPresenter does when called matters.
        getPresenter();
    }

    protected void initListeners() {
    }

    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * A pushed message shown as a popup over this screen; "查看" opens its link.
     */
    public void showMessage(NotifiesItemB item) {
        new AlertDialog.Builder(this).setTitle(item.getTitle()).setMessage(item.getBody())
                .setNegativeButton("关闭", null)
                .setPositiveButton("查看", (dialog, which) -> {
                    // A message without a link just closes the popup on 查看.
                    if (!TextUtils.isEmpty(item.getClient_url())) {
                        AppController.getRouter().openUrl(item.getClient_url());
                    }
                }).show();
    }
}
