/*
 * Replacement for the AMap track service (com.amap.api.track), a cloud service that can't be had,
 * under the names its callers use: it keeps track points by service, terminal and time, and
 * answers history queries from them.
 */
package com.amap.api.track.a.a;

/** The start or end of a track, wrapping its point. */
public class o {
    private j point;

    public j a() {
        return point;
    }

    public void a(j point) {
        this.point = point;
    }
}
