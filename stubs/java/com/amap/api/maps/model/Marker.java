/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose engine is native code built for
 * Android only: it keeps what the app puts on the map and the camera, so they can be read back,
 * and draws none of it.
 */
package com.amap.api.maps.model;

public class Marker {
    private LatLng position;
    private String title;
    private String snippet;

    private boolean removed;

    public Marker(MarkerOptions options) {
        this.position = options.position;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    /**
     * Ignored here. AMap pins the marker at these screen pixels.
     */
    public void setPositionByPixels(int x, int y) {
    }
}
