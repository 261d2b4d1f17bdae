package com.app.net;

/**
 * Shared constants for the UDP probes in this package.
 */
public class NetConstants {
    /**
     * Maximum value as an integer for one byte
     */
    public static final int MAX_BYTE = 255;
    /**
     * Port used by the NetBIOS name resolution service
     */
    public static final int NETBIOS_PORT = 137;
    /**
     * Timeout time for probes in milliseconds
     */
    public static final int TIMEOUT_MS = 500;
}
