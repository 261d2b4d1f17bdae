package com.cyrino.app.oledu;

/**
 * The build's settings: the API server this app talks to (this machine), the third-party keys and
 * the debug flag. The keys are left empty: the SDKs behind them are stand-ins here.
 */
public class AppKeys {
    /**
     * All fields are public, static and not final, so any class can change them at run time.
     */
    public static boolean debug = true;
    /**
     * ip and ip2 hold the same address: scheme, host and port.
     */
    public static String ip = "http://127.0.0.1:18866";
    public static String ip2 = "http://127.0.0.1:18866";
    public static String xCode = "oledu";
    public static String buildAt = "";
    public static String sdks = "";
    public static String umengKey = "";
    public static int notificationCount = 5;
    public static int notificationIcon = R.mipmap.ic_launcher;
    public static String weixinAppId = "";
    public static String weixinAppSecret = "";
    public static String qqAppId = "";
    public static String qqZoneId = "";
    public static String qqZoneKey = "";
    public static String sinaAppKey = "";
    public static String sinaAppSecret = "";
    public static String sinaRedirectUrl = "";
}
