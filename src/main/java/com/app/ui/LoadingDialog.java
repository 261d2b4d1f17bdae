/*
 * Progress dialog that swaps in a custom layout with a text view for its message. It cannot be
 * cancelled by back press or outside touch, and its window wraps its content.
 */
package com.app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.res.R;

public class LoadingDialog extends ProgressDialog {


    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The custom layout is applied after ProgressDialog's own onCreate, so it replaces the
        // default progress view.
        initView(getContext());
    }

    private void initView(Context context) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.layout_custom_progress_dialog);
        messageView = (TextView) findViewById(R.id.message);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();

    }

    /**
     * Until the dialog has been created, messageView is null and the message is silently dropped.
     * Set the text after show().
     */
    public void setMessage(String message) {
        if (messageView != null)
            messageView.setText(message);
    }




}
