/*
 * Replacement for AMap reverse geocoding (com.amap.api.services), which asks an AMap web service
 * that can't be had: it answers from a small table of places, the nearest one within 20 km.
 */
package com.amap.api.services.core;

public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
