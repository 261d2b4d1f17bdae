package com.app.util;

import android.util.Log;

/**
 * The app's log: every level goes to android.util.Log. {@code enabled} turns the chatty socket logs
 * on, {@code debug} is the build's debug flag.
 */
public class Logger {
    /**
     * No method here reads enabled or debug; every call logs.
     */
    public static boolean enabled = true;
    public static boolean debug = false;

    public static void debug(String tag, String msg) {
        // A null message is logged as the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void record(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /**
     * Errors without a tag go under "XX".
     */
    public static void e(String msg) {
        e("XX", msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
