package com.cyrino.app.oledu;

/**
 * This app's flavour: which extra features it shows.
 */
public class AppConfig {
    /** the pulsing "make money" button on the map */
    public static boolean showMakeMoney = true;
}
