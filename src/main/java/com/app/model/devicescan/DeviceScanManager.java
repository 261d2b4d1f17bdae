package com.app.model.devicescan;

/**
 * The device scans a screen owns; the scan of a network runs in NetworkScanner, which ends by
 * itself, so there is nothing of its own to stop.
 */
public class DeviceScanManager {

    /**
     * Does nothing, so it can be called any number of times.
     */
    public void stopScan() {
    }
}
