package com.app.net;

import java.io.IOException;

/**
 *
 * This class emulates the NetBIOS "Node Status Query".
 *
 */
public class DiscoveryProbe extends UdpSender {

    /**
     * Only 50 and 53 set the destination, so the no-argument constructor leaves host null and port
     * 0 until they are called.
     */
    private static final String TAG = "b";

    private String host;
    private int port;

    /**
     * Create a discovery probe for the specified host name
     * @param host The host name
     */
    public DiscoveryProbe(String host) throws IOException {
        this.host = host;
        this.port = NetConstants.NETBIOS_PORT;
    }

    /**
     * Create a discovery probe without a destination; set it with setHost / setPort.
     */
    public DiscoveryProbe() throws IOException {

    }
    public void setHost(String host) {
        this.host = host;
    }
    public void setPort(int port) {
        this.port = port;
    }
    @Override
    public String getHost() {
        return host;
    }
    @Override
    public int getPort() {
        return port;
    }

    @Override
    public byte[] buildPayload() {
        // The query is a fixed 50-byte datagram: a 12-byte header, a 34-byte encoded name, then 4
        // bytes of query type and class.
        byte[] bytes = new byte[50];
        bytes[0] = 0;
        bytes[1] = 0;
        bytes[2] = 0;
        bytes[3] = 16;
        bytes[4] = 0;
        bytes[5] = 1;
        bytes[6] = 0;
        bytes[7] = 0;
        bytes[8] = 0;
        bytes[9] = 0;
        bytes[10] = 0;
        bytes[11] = 0;
        bytes[12] = 32;
        bytes[13] = 67;
        bytes[14] = 75;
        // Fills bytes 15 to 44, so with bytes 13 and 14 the encoded name is 32 bytes, matching the
        // length byte 32 at index 12.
        for (int i = 0; i < 30; i++) {
            bytes[i+15] = 65;
        }
        // Terminates the name; bytes 47 and 49 then give query type 33 and class 1, each stored as
        // two big-endian bytes.
        bytes[45] = 0;
        bytes[46] = 0;
        bytes[47] = 33;
        bytes[48] = 0;
        bytes[49] = 1;
        return bytes;
    }
}
