/*
 * Stand-in for AMap location (com.amap.api.location), a positioning device: it hands on what
 * Android's LocationManager reports, with the address the geocoding replacement gives for it.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    long interval = 2000;

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    /**
     * The mode is ignored here. AMap changes how it locates by it.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long millis) {
        interval = millis;
        return this;
    }
}
