/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose engine is native code built for
 * Android only: the replay moves its marker along the points over the total time.
 */
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {
    private final Marker marker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<LatLng> points = new ArrayList<>();
    private int totalSeconds = 1;
    private int next;

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        next = 0;
        if (!points.isEmpty()) {
            marker.setPosition(points.get(0));
        }
    }

    public void setTotalDuration(int seconds) {
        totalSeconds = Math.max(1, seconds);
    }

    public void startSmoothMove() {
        handler.removeCallbacksAndMessages(null);
        // Jumps from point to point, so 10 s over 5 points is one every 2000 ms; AMap glides
        // between them.
        long step = totalSeconds * 1000L / Math.max(1, points.size());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (next < points.size()) {
                    marker.setPosition(points.get(next++));
                    handler.postDelayed(this, step);
                }
            }
        });
    }

    public void stopMove() {
        handler.removeCallbacksAndMessages(null);
    }
}
