package com.app.websocket;

import com.app.model.protocol.GeneralResultP;

/**
 * Where the websocket server is, and how often (seconds) to send it a heartbeat.
 */
public class AppState extends GeneralResultP {
    private String address;
    /**
     * Seconds between heartbeats; this class has no setter, so it is 0 unless filled in elsewhere.
     */
    private int interval;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getInterval() {
        return interval;
    }
}
