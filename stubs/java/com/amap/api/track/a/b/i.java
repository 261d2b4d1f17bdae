/*
 * Replacement for the AMap track service (com.amap.api.track), a cloud service that can't be had,
 * under the names its callers use: it keeps track points by service, terminal and time, and
 * answers history queries from them.
 */
package com.amap.api.track.a.b;

import com.amap.api.track.a.a.e_2;

/** The answer to a history query: g() whether it succeeded, a() the track. */
public class i {
    private final e_2 track;

    public i(e_2 track) {
        this.track = track;
    }

    public boolean g() {
        return track != null;
    }

    public e_2 a() {
        return track;
    }
}
