package com.app.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.app.model.protocol.ProductChannelsP;
import com.app.util.PrefsManager;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * Process-wide state: the session id, the configuration and the activity in front.
 * AppController.init installs the instance the app hands it.
 */
public class RuntimeData {
    /**
     * init replaces this, so an instance made earlier by getInstance is then dropped.
     */
    private static RuntimeData instance;

    private String sid;
    private AppConfig appConfig;
    private Context context;
    private Activity currentActivity;
    private boolean back;

    public static RuntimeData getInstance() {
        if (instance == null) {
            // Made on first use when init has not run yet; it then has no config.
            instance = new RuntimeData();
        }
        return instance;
    }

    public void init(Context context, AppConfig config) {
        instance = this;
        // Only the application context is kept, never an activity.
        this.context = context.getApplicationContext();
        this.appConfig = config;
        this.currentActivity = null;
        // Restores the session id that setSid stored on an earlier run.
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
        // Stored in prefs, so init reads it back on the next start.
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

    public void setBack(boolean back) {
        this.back = back;
    }

    /**
     * The channel's is_high_version, from the channel settings the launcher keeps in MMKV.
     */
    public boolean isCheckVersion() {
        // With no saved settings the empty default gives false. Otherwise the JSON is parsed on
        // every call.
        String channels = MMKV.defaultMMKV().getString("ProductChannelsP", "");
        return !TextUtils.isEmpty(channels) && new Gson().fromJson(channels, ProductChannelsP.class).isIs_high_version();
    }
}
