/*
 * Replacement for the AMap track service (com.amap.api.track), a cloud service that can't be had,
 * under the names its callers use: it keeps track points by service, terminal and time, and
 * answers history queries from them. The points are the positions that the app reports to its
 * API server; the server replacement hands each one on here.
 */
package com.amap.api.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.track.a.a.e_2;
import com.amap.api.track.a.a.j;
import com.amap.api.track.a.b.h_2;
import com.amap.api.track.a.b.i;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/** The track client. */
public class a_2 {
    /** service/terminal -> points by time */
    private static final Map<String, TreeMap<Long, double[]>> POINTS = new ConcurrentHashMap<>();

    public a_2(Context context) {
    }

    /**
     * The track service has gathered a point of a terminal: the API server replacement calls it
     * with each position a user reports, under that user's service and terminal ids.
     */
    public static void addPoint(long serviceId, long terminalId, long time, double latitude, double longitude) {
        // Points live only in this process's memory and vanish when it ends, unlike the cloud
        // service.
        POINTS.computeIfAbsent(serviceId + "/" + terminalId, k -> new TreeMap<>()).put(time, new double[]{latitude, longitude});
    }

    /** The terminal's points in the query's window, oldest first, answered on the main thread. */
    public void a(h_2 request, OnTrackListener listener) {
        TreeMap<Long, double[]> all = POINTS.getOrDefault(request.serviceId + "/" + request.terminalId, new TreeMap<>());
        ArrayList<j> points = new ArrayList<>();
        List<double[]> window;
        synchronized (all) {
            window = new ArrayList<>(all.subMap(request.startTime, true, request.endTime, true).values());
        }
        for (double[] p : window) {
            j point = new j();
            point.a(p[0]);
            point.b(p[1]);
            points.add(point);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new i(new e_2(points))));
    }
}
