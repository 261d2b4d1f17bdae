/*
 * Replacement for AMap reverse geocoding (com.amap.api.services), which asks an AMap web service
 * that can't be had: it answers from a small table of places, the nearest one within 20 km.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;

    /**
     * latLonType is dropped here; AMap converts GPS points, while this reads every point as given.
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public float getRadius() {
        return radius;
    }
}
