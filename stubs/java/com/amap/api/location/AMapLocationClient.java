/*
 * Stand-in for AMap location (com.amap.api.location), a positioning device: it hands on what
 * Android's LocationManager reports, with the address the geocoding replacement gives for it.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.services.geocoder.GeocodeSearch;

public class AMapLocationClient {
    /** the device gives no position (no permission, or no provider on) */
    public static final int ERROR_NO_POSITION = 12;
    private final LocationManager manager;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final LocationListener deviceListener = this::deliver;

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        manager.removeUpdates(deviceListener);
        try {
            if (manager.getProviders(true).isEmpty()) {
                fail();
            }
            for (String provider : manager.getProviders(true)) {
                manager.requestLocationUpdates(provider, option.interval, 0, deviceListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            fail();
        }
    }

    public void stopLocation() {
        manager.removeUpdates(deviceListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location location) {
        AMapLocation result = new AMapLocation(location);
        result.setAddress(GeocodeSearch.addressOf(location.getLatitude(), location.getLongitude(), 200));
        if (listener != null) {
            listener.onLocationChanged(result);
        }
    }

    private void fail() {
        AMapLocation result = new AMapLocation(LocationManager.GPS_PROVIDER);
        result.setErrorCode(ERROR_NO_POSITION);
        result.setErrorInfo("缺少定位权限或定位服务未开启");
        if (listener != null) {
            listener.onLocationChanged(result);
        }
    }
}
