package com.amap.trackdemo.a;

/**
 * The device's last known position: c latitude, d longitude (0 until the first fix).
 */
public class a_2 {
    public static double c;
    public static double d;
}
