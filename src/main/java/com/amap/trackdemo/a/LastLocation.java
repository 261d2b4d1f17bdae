package com.amap.trackdemo.a;

/**
 * The device's last known position (0 until the first fix).
 */
public class LastLocation {
    /**
     * Static and shared by the whole app, and both stay 0 until set.
     */
    public static double latitude;
    public static double longitude;
}
