/*
 * Replacement for the AMap track service (com.amap.api.track), a cloud service that can't be had,
 * under the names its callers use: it keeps track points by service, terminal and time, and
 * answers history queries from them.
 */
package com.amap.api.track.a.a;

/** A point: a() latitude, b() longitude. */
public class j {
    private double latitude;
    private double longitude;

    public double a() {
        return latitude;
    }

    public void a(double latitude) {
        this.latitude = latitude;
    }

    public double b() {
        return longitude;
    }

    public void b(double longitude) {
        this.longitude = longitude;
    }
}
