package com.app.model;

/**
 * Protocol constants; the app sets the API version at start.
 */
public class BaseConst {
    /**
     * Mutable; this value holds until the app sets its own.
     */
    public static String API_VERSION = "1.5";
}
