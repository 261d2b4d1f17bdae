/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose engine is native code built for
 * Android only: it keeps what the app puts on the map and the camera, so they can be read back,
 * and draws none of it.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    /**
     * Colour and width are dropped here; AMap draws the line with them.
     */
    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }
}
