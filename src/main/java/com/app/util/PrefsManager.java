package com.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.controller.BaseApplication;

/**
 * The app's preferences file, kept across starts.
 */
public class PrefsManager {
    private static final PrefsManager instance = new PrefsManager();

    public static PrefsManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        // Looked up on each call. The platform keeps one instance per file name, so every call
        // sees the same data.
        return BaseApplication.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as "", never null.
        return prefs().getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        prefs().edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
