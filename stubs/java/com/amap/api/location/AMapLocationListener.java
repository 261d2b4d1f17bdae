/*
 * Stand-in for AMap location (com.amap.api.location), a positioning device: it hands on what
 * Android's LocationManager reports, with the address the geocoding replacement gives for it.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
