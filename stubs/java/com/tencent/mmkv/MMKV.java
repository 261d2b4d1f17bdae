/*
 * Replacement for MMKV (com.tencent:mmkv), whose store is native code built for Android only: the
 * same key-value calls the app makes, kept in a preferences file under the app's data. As with the
 * real store, initialize must run before defaultMMKV.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static Context context;
    private final SharedPreferences store;

    private MMKV(SharedPreferences store) {
        this.store = store;
    }

    public static String initialize(Context appContext) {
        context = appContext.getApplicationContext();
        // Only returned; nothing goes under it, unlike MMKV, which keeps its files there.
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    public String getString(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }

    public boolean putString(String key, String value) {
        return store.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return store.getBoolean(key, defaultValue);
    }

    public boolean putBoolean(String key, boolean value) {
        return store.edit().putBoolean(key, value).commit();
    }
}
