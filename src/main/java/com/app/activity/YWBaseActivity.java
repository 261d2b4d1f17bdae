package com.app.activity;

import android.os.Bundle;

import com.app.iview.ProgressView;
import com.app.presenter.BasePresenter;

/**
 * Base of the app's screens: the subclass sets its layout in onCreateContent and calls super, which
 * creates its presenter; initListeners runs once onCreateContent is done.
 */
public class YWBaseActivity extends CoreActivity implements ProgressView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateContent(savedInstanceState);
        initListeners();
    }

    protected void onCreateContent(Bundle savedInstanceState) {
        getPresenter();
    }

    protected void initListeners() {
    }

    protected BasePresenter getPresenter() {
        return null;
    }
}
