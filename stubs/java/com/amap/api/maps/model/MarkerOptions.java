/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose engine is native code built for
 * Android only: it keeps what the app puts on the map and the camera, so they can be read back,
 * and draws none of it.
 */
package com.amap.api.maps.model;

public class MarkerOptions {
    LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /**
     * Icon, anchor and drag settings are ignored here. AMap applies them to the marker.
     */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions setFlat(boolean flat) {
        return this;
    }
}
