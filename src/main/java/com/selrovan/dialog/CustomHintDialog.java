/*
 * Confirm-or-cancel hint dialog: the caller sets the message text and an ActionCallback, and
 * clicks on all three views go through one onClick. The cancel text and the outer frame close it,
 * while confirm reports to the callback and then closes.
 */
package com.selrovan.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.callback.ActionCallback;
import com.app.dialog.BaseDialog;
import com.cyrino.app.oledu.R;

public class CustomHintDialog extends BaseDialog implements View.OnClickListener{

    private FrameLayout container;
    private TextView descText, cancelText, confirmText;
    private String message;
    private ActionCallback callback;

    public CustomHintDialog(@NonNull Context context) {
        // Views are looked up here, right after super, rather than in initViews, so setMessage
        // works as soon as the dialog is constructed.
        super(context);
        container = findViewById(R.id.fl_custom_hint);
        descText = findViewById(R.id.tv_custom_hint_desc);
        cancelText = findViewById(R.id.tv_custom_hint_cancel);
        confirmText = findViewById(R.id.tv_custom_hint_confirm);
        container.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_custom_hint;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The frame and the cancel text share one branch and simply cancel.
            case R.id.fl_custom_hint :
            case R.id.tv_custom_hint_cancel :
                cancel();
                break;
            case R.id.tv_custom_hint_confirm :
                //确认
                if (callback != null) {
                    // Result code 0 with no data signals confirmation, and the dialog closes after
                    // the callback returns.
                    callback.onResult(0,null);
                    cancel();
                }
                break;
        }
    }

    public void setMessage(String message) {
        this.message = message;
        descText.setText(message);
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }
}
