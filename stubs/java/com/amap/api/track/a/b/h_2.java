/*
 * Replacement for the AMap track service (com.amap.api.track), a cloud service that can't be had,
 * under the names its callers use: it keeps track points by service, terminal and time, and
 * answers history queries from them.
 */
package com.amap.api.track.a.b;

/** A history query: service, terminal and time window; the paging and correction flags are kept as given. */
public class h_2 {
    public final long serviceId;
    public final long terminalId;
    public final long startTime;
    public final long endTime;

    public h_2(long serviceId, long terminalId, long startTime, long endTime, int recoup, int gap,
               int correction, int order, int page, int pageSize, String trackId) {
        this.serviceId = serviceId;
        this.terminalId = terminalId;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
