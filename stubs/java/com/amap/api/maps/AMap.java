/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose engine is native code built for
 * Android only: it keeps what the app puts on the map and the camera, so they can be read back,
 * and draws none of it.
 */
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * With my-location on, the device's position (from Android's LocationManager) goes to the
 * my-location listeners while the map is shown.
 */
public class AMap {
    public static final float MIN_ZOOM = 3;
    public static final float MAX_ZOOM = 19;
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<OnMyLocationChangeListener> locationListeners = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Context context;
    private CameraPosition camera = new CameraPosition(new LatLng(39.908823, 116.39747), 10);
    private boolean myLocationEnabled;
    private boolean active;
    private final LocationListener deviceListener = location -> {
        for (OnMyLocationChangeListener listener : new ArrayList<>(locationListeners)) {
            listener.onMyLocationChange(location);
        }
    };

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    AMap(Context context) {
        this.context = context;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
    }

    /**
     * Moves at once here, unlike AMap, which animates the change.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Ignored here. AMap draws the my-location mark in this style.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocationRequests();
    }

    public void addOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        locationListeners.add(listener);
    }

    void setActive(boolean active) {
        this.active = active;
        updateLocationRequests();
    }

    private void updateLocationRequests() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(deviceListener);
        if (myLocationEnabled && active) {
            try {
                for (String provider : manager.getProviders(true)) {
                    manager.requestLocationUpdates(provider, 2000, 0, deviceListener, Looper.getMainLooper());
                }
            } catch (SecurityException e) {
                // no location permission: the map shows no position
            }
        }
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options);
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public List<Circle> getCircles() {
        List<Circle> shown = new ArrayList<>();
        for (Circle circle : circles) {
            if (!circle.isRemoved()) {
                shown.add(circle);
            }
        }
        return shown;
    }

    public List<Polyline> getPolylines() {
        List<Polyline> shown = new ArrayList<>();
        for (Polyline polyline : polylines) {
            if (!polyline.isRemoved()) {
                shown.add(polyline);
            }
        }
        return shown;
    }
}
