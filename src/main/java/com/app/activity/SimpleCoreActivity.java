package com.app.activity;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.app.ui.ToastUtil;

/**
 * The plainest screen of the app: it can show a message.
 */
public class SimpleCoreActivity extends FragmentActivity {
    /**
     * The name of the concrete subclass, not of this class.
     */
    protected String TAG = getClass().getSimpleName();

    public void showToast(String message) {
        ToastUtil.getInstance().showToast(this, message);
    }

    /**
     * Lets shared code ask any screen for its activity.
     */
    public Activity getActivity() {
        return this;
    }
}
