package com.app.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.app.model.protocol.ProductChannelsP;

import com.app.util.PrefsManager;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide state: the session id, the configuration, the activity in front and whether the app
 * is in the background. AppController.init installs the instance the app hands it.
 */
public class RuntimeData {
    private static RuntimeData instance;

    private String sid;
    private AppConfig appConfig;
    private Context context;
    private Activity currentActivity;
    private boolean back;
    private final Map<String, String> headers = new HashMap<>();

    public static RuntimeData getInstance() {
        if (instance == null) {
            instance = new RuntimeData();
        }
        return instance;
    }

    public void init(Context context, AppConfig config) {
        instance = this;
        this.context = context.getApplicationContext();
        this.appConfig = config;
        this.currentActivity = null;
        this.sid = PrefsManager.getInstance().getString("sid");
    }

    public String getSid() {
        return sid;
    }

    /**
     * Keeps the session id for this and later starts.
     */
    public void setSid(String sid) {
        this.sid = sid;
        PrefsManager.getInstance().putString("sid", sid);
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public Context getContext() {
        return context;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean isBack() {
        return back;
    }

    public void setBack(boolean back) {
        this.back = back;
    }

    /**
     * The channel's is_high_version, from the channel settings the launcher keeps in MMKV.
     */
    public boolean isCheckVersion() {
        String channels = MMKV.defaultMMKV().getString("ProductChannelsP", "");
        return !TextUtils.isEmpty(channels) && new Gson().fromJson(channels, ProductChannelsP.class).isIs_high_version();
    }
}
