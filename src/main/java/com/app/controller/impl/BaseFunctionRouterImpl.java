package com.app.controller.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.app.activity.WebActivity;
import com.app.callback.WeexCallback;
import com.app.controller.AppController;
import com.app.controller.DataCallback;
import com.app.model.RouterForm;
import com.app.model.RuntimeData;
import com.app.model.WeexCallbackDataB;
import com.app.model.form.Form;
import com.app.model.protocol.PushP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.ShareDetailsP;
import com.app.util.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * The router every link of the app goes through. The app's subclass handles its own app:// links;
 * this base opens screens, keeps the session in step with login, and opens what no branch handles:
 * web links and server pages (a path, or url://path) in the web screen.
 */
public abstract class BaseFunctionRouterImpl {
    /**
     * Extra key of the Form handed to a screen.
     */
    public static final String PARAM = "param";

    public abstract boolean handlePush(PushP push);

    public abstract void openCustomerService();

    public abstract void showLockDialog();

    public abstract void openRouterForm(RouterForm routerForm);

    public abstract void onEvent(Object object);

    public abstract void openAbout();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void exitApp();

    public abstract void openPermissionGuide();

    public abstract void refreshData(boolean isCache);

    public abstract void toThirdAuth();

    public abstract void openWallet();

    public abstract void openMain();

    public abstract void openFeedback();

    public abstract void openService();

    public abstract void shareContent(String url, String content, int type, String title);

    public abstract void openHome();

    public abstract void callFunction(String func);

    public abstract void shareDetails(ShareDetailsP shareDetailsP);

    public abstract void openUser(String userId);

    public abstract void openRecharge();

    public abstract void openVip();

    public abstract void openInvite();

    public abstract Class<? extends Activity> getHomeActivity();

    public abstract void openGuide();

    public Context getContext() {
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        // The activity in front is preferred; without one the application context is used.
        return activity != null ? activity : RuntimeData.getInstance().getContext();
    }

    public void startActivity(Class<?> screen) {
        startActivityWithForm(screen, null);
    }

    public void startActivityWithForm(Class<?> screen, Form form) {
        Context context = getContext();
        Intent intent = new Intent(context, screen);
        if (form != null) {
            intent.putExtra(PARAM, form);
        }
        // A non-activity context can only start an activity in a new task. Without this flag
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void openWebView(String url) {
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra(WebActivity.URL, url);
        // Same rule as startActivityWithForm.
        if (!(getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    public boolean isLogin() {
        return AppController.getInstance().isLogin();
    }

    /**
     * The session is over: the user is logged out before the app's login screen opens.
     */
    public void toLogin(String sid, String params) {
        // The base only clears the current user; sid and params are not used here.
        AppController.getInstance().setCurrentUser(null);
    }

    /**
     * Opens the page that unlocks the paid features.
     */
    public void openAuthorizePage(String source, String params) {
        showLockDialog();
    }

    /**
     * A new session: the id is kept and the user it belongs to is fetched.
     */
    public void updateSid(String sid, WeexCallback callback) {
        // Stored before the fetch starts, and kept even if the fetch fails.
        RuntimeData.getInstance().setSid(sid);
        AppController.getInstance().getUserDetail(new DataCallback<UserDetailP>() {
            @Override
            public void dataCallback(UserDetailP user) {
                boolean done = user != null && user.isErrorNone();
                if (done) {
                    AppController.getInstance().setCurrentUser(user);
                }
                if (callback != null) {
                    WeexCallbackDataB data = new WeexCallbackDataB();
                    // 1 only when the user came back without error; the callback hears either way.
                    data.setStatus(done ? 1 : 0);
                    callback.onResult("", data);
                }
            }
        });
    }

    /**
     * Hands a message with an action to whichever part of the app listens for that action.
     */
    public void route(Intent intent, WeexCallback callback) {
        // setPackage keeps the broadcast inside this app. The callback is not used.
        getContext().sendBroadcast(intent.setPackage(getContext().getPackageName()));
    }

    /**
     * Something the user did elsewhere (e.g. "editProflie"); the screens that care hear it on
     * EventBus.
     */
    public void onUserAction(String action) {
        EventBus.getDefault().post(action);
    }

    /**
     * Subclasses return true for a url they have handled; openUrl then stops.
     */
    public boolean interceptUrl(String url) {
        return false;
    }

    public void openUrl(String url) {
        // Null and empty urls are ignored.
        if (TextUtils.isEmpty(url) || interceptUrl(url)) {
            return;
        }
        openUrl(url, "", null);
    }

    public void openUrl(String source, String module, WeexCallback weexCallback) {
        // The source must not be null; only the one-argument openUrl checks for that.
        if (source.startsWith("http://") || source.startsWith("https://")) {
            openWebView(source);
        } else if (source.startsWith("/")) {
            // A server path is joined to AppConfig.ip as it stands: "/news/1" becomes ip +
            // "/news/1".
            openWebView(RuntimeData.getInstance().getAppConfig().ip + source);
        } else if (source.startsWith("url://")) {
            openWebView(RuntimeData.getInstance().getAppConfig().ip + source.substring("url:/".length()));
        } else {
            Logger.d("Router", "handled or unknown: " + source);
        }
    }
}
