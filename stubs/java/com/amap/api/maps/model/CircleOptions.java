/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose engine is native code built for
 * Android only: it keeps what the app puts on the map and the camera, so they can be read back,
 * and draws none of it.
 */
package com.amap.api.maps.model;

public class CircleOptions {
    double radius;

    /**
     * The centre is dropped here. An AMap circle is drawn around it.
     */
    public CircleOptions center(LatLng center) {
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        return this;
    }

    public CircleOptions strokeColor(int color) {
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        return this;
    }
}
