/*
 * Replacement for the AMap track service (com.amap.api.track), a cloud service that can't be had,
 * under the names its callers use: it keeps track points by service, terminal and time, and
 * answers history queries from them.
 */
package com.amap.api.track;

import com.amap.api.track.a.b.i;

/** Told the answer to a history query. */
public interface OnTrackListener {
    void a(i historyTrackResponse);
}
