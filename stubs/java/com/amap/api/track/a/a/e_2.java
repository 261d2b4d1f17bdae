/*
 * Replacement for the AMap track service (com.amap.api.track), a cloud service that can't be had,
 * under the names its callers use: it keeps track points by service, terminal and time, and
 * answers history queries from them.
 */
package com.amap.api.track.a.a;

import java.util.ArrayList;

/** A history track: a() its point count, e() its points, c() its start and d() its end. */
public class e_2 {
    private final ArrayList<j> points;

    public e_2(ArrayList<j> points) {
        this.points = points;
    }

    public int a() {
        return points.size();
    }

    public ArrayList<j> e() {
        return points;
    }

    public o c() {
        return end(0);
    }

    public o d() {
        return end(points.size() - 1);
    }

    private o end(int index) {
        if (points.isEmpty()) {
            return null;
        }
        o info = new o();
        info.a(points.get(index));
        return info;
    }
}
