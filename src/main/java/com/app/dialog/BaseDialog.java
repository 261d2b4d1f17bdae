package com.app.dialog;

import android.app.Dialog;
import android.content.Context;

import com.cyrino.app.oledu.R;

/**
 * A dialog with the app's dialog look: the subclass names its layout and finds its views in
 * initViews, both done when it is made.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        // Every dialog takes the app's dialog theme.
        super(context, R.style.myDialogTheme);
        // Called from the constructor, so getLayoutId and initViews run before the subclass's own
        // field initializers.
        setContentView(getLayoutId());
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();
}
