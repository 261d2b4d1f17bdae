package com.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.controller.impl.BaseFunctionRouterImpl;
import com.app.model.form.Form;
import com.cyrino.app.oledu.R;

/**
 * A screen with the app's title bar (layout_title_bar), a progress dialog, runtime permission
 * requests, and the form it was opened with.
 */
public class CoreActivity extends SimpleCoreActivity {
    private Dialog progressDialog;
    private PermissionCallback permissionCallback;

    /**
     * Only the last callback set is told, and it is told of every permission result, whatever the
     * request code.
     */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public void setOnRequestPermissionInterface(PermissionCallback callback) {
        permissionCallback = callback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without a callback, the result only goes to super.
        if (permissionCallback == null) {
            return;
        }
        // An empty result, as from a cancelled request, counts as denied. Otherwise every
        // permission must be granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permissionCallback.onGranted();
        } else {
            permissionCallback.onDenied();
        }
    }

    public void showProcess(String message, int layoutRes, boolean cancelable) {
        // Only one progress dialog at a time, so any dialog already showing is dismissed first.
        hideProgress();
        progressDialog = new Dialog(this, R.style.myDialogTheme);
        progressDialog.setContentView(layoutRes);
        // The layout need not have a message view; without one, the text is dropped.
        TextView text = progressDialog.findViewById(R.id.message);
        if (text != null) {
            text.setText(message);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void showProgress(String message, int layoutRes, boolean cancelable) {
        showProcess(message, layoutRes, cancelable);
    }

    public void showProgress(String message) {
        // Cancelable by default.
        showProgress(message, true);
    }

    public void showProgress(String message, boolean cancelable) {
        // The standard process_dialog_ios layout.
        showProcess(message, R.layout.process_dialog_ios, cancelable);
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next show always makes a new
        // dialog.
        progressDialog = null;
    }

    public void startRequestData() {
        showProgress("加载中");
    }

    public void requestDataFinish() {
        hideProgress();
    }

    public void requestDataFail(String message) {
        hideProgress();
        showToast(message);
    }

    public void initStatusBar() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.mainColor));
    }

    public void setTitle(String title) {
        TextView text = findViewById(R.id.txt_top_center);
        // Screens without the title bar ignore the call.
        if (text != null) {
            text.setText(title);
        }
    }

    public void setLeftIcon(int drawableRes, View.OnClickListener listener) {
        ImageView left = findViewById(R.id.view_top_left);
        if (left != null) {
            left.setImageResource(drawableRes);
            left.setOnClickListener(listener);
        }
    }

    public void setLeftFinishIcon() {
        // The back icon closes this screen.
        setLeftIcon(R.drawable.icon_back_finish, v -> finish());
    }

    /**
     * The form this screen was opened with, or null.
     */
    public Form getParam() {
        // Null when no form was passed, as goTo(screen) does.
        return (Form) getIntent().getSerializableExtra(BaseFunctionRouterImpl.PARAM);
    }

    public void goTo(Class<?> screen) {
        goTo(screen, null);
    }

    public void goTo(Class<?> screen, Form form) {
        startActivity(new Intent(this, screen).putExtra(BaseFunctionRouterImpl.PARAM, form));
    }

    public void goToForResult(Class<?> screen, Form form, int requestCode) {
        startActivityForResult(new Intent(this, screen).putExtra(BaseFunctionRouterImpl.PARAM, form), requestCode);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super, so no dialog is left on a finishing window.
        hideProgress();
        super.onDestroy();
    }
}
