package com.app.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.controller.impl.BaseFunctionRouterImpl;
import com.app.model.AppConfig;
import com.app.model.RuntimeData;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.UserAppListP;
import com.app.model.protocol.UserDetailP;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's facade: the API calls of AddressController for the logged-in user, and the one router
 * (the app's FunctionRouter) that every "open this link" accessor hands out.
 */
public class AppController extends AddressController {
    /**
     * The single instance; every get…Controller, getAppManager, getDelegate and getStatistics
     * accessor below returns it.
     */
    private static final AppController instance = new AppController();
    /**
     * Replaced by init, so a store fetched with getAppState before init is not the one used after
     * it.
     */
    private static AppStateStore appState = new AppStateStore();

    public static AppController getInstance() {
        return instance;
    }

    public static AppController getAppController() {
        return instance;
    }

    /**
     * Order matters: the runtime data must hold the app and config before the session is restored
     * and before any router or config lookup.
     */
    public void init(Application app, AppConfig config, RuntimeData data) {
        data.init(app, config);
        // Each init starts an empty store, dropping every value kept before it.
        appState = new AppStateStore();
        restoreSession();
        // The service is started only when the config names one.
        if (config.service != null) {
            app.startService(new Intent(app, config.service));
        }
    }

    /**
     * Reads the router from the config each time. Before init, RuntimeData.getInstance() has no
     * config, so this fails.
     */
    public static BaseFunctionRouterImpl getRouter() {
        return RuntimeData.getInstance().getAppConfig().appFunctionRouter;
    }

    /**
     * getFunctionRouter, getNavigator, getFunctionController and getLoginRouter are other names
     * for the same router.
     */
    public static BaseFunctionRouterImpl getFunctionRouter() {
        return getRouter();
    }

    public static BaseFunctionRouterImpl getNavigator() {
        return getRouter();
    }

    public static BaseFunctionRouterImpl getFunctionController() {
        return getRouter();
    }

    public static AppController getUserController() {
        return instance;
    }

    public static AppController getAddressController() {
        return instance;
    }

    public static AppController getAppManager() {
        return instance;
    }

    public static AppStateStore getAppState() {
        return appState;
    }

    public static AppController getDelegate() {
        return instance;
    }

    /**
     * Leaves a live room; this app has no rooms.
     */
    public void leaveRoom(long roomId) {
    }

    public static AppController getRequestController() {
        return instance;
    }

    /**
     * Counts a tap on a pushed notification.
     */
    public void reportPushClick(String pushId, DataCallback<GeneralResultP> callback) {
        call("/api/push/click", GeneralResultP.class, callback, "push_id", pushId);
    }

    /**
     * A message told the app something happened; the screens that care hear it on EventBus.
     */
    public void onEvent(String event, String extra) {
        // Only the event string is posted, so subscribers receive a String; extra is not passed
        // on.
        EventBus.getDefault().post(event);
    }

    public void dispatchMessage(String msgType, String msgData) {
        onEvent(msgType, msgData);
    }

    /**
     * The server says the user changed: they are fetched again.
     */
    public void updateUserInfo(UserDetailP userInfo) {
        // The pushed userInfo is not applied; the user is fetched from the server instead.
        refresh();
    }

    public static AppController getStatistics() {
        return instance;
    }

    /**
     * Counts a tap on a poster.
     */
    public void reportClick(String id, DataCallback<GeneralResultP> callback) {
        call("/api/posters/click", GeneralResultP.class, callback, "id", id);
    }

    public static AppController getFriendController() {
        return instance;
    }

    public AppController getReminderController() {
        return instance;
    }

    /**
     * Fetches the logged-in user again, so what the app shows of them is current.
     */
    public void refresh() {
        getUserDetail(new DataCallback<UserDetailP>() {
            @Override
            public void dataCallback(UserDetailP user) {
                // A null or error reply leaves the current user as it was.
                if (user != null && user.isErrorNone()) {
                    setCurrentUser(user);
                }
            }
        });
    }

    /**
     * The apps on a guarded person's phone.
     */
    public void loadUserAppList(String userId, DataCallback<UserAppListP> callback) {
        call("/api/reminder/user_apps", UserAppListP.class, callback, "user_id", userId);
    }

    public BaseFunctionRouterImpl getLoginRouter() {
        return getRouter();
    }

    public void openUrl(String url) {
        getRouter().openUrl(url);
    }

    public void hideKeyboard() {
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        // With no activity in front, or no focused view, there is no window to hide the keyboard
        // from.
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard whether it was shown implicitly or explicitly.
        manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
}
