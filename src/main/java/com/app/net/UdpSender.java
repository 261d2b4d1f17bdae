package com.app.net;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Arrays;

/**
 * Base class for UDP probes. Primary use is for family of NetBIOS discovery probes
 * but can be used to send any UDP packet and read its answer.
 * 
 * Subclasses implement <code>buildPayload()</code> method to create correct payload and
 * <code>getHost()</code> / <code>getPort()</code> to set the destination.
 *
 */
public abstract class UdpSender {

    /**
     * One socket is opened per instance in the constructor and reused by every send until close.
     */
    private static final String TAG = "c";

    private byte[] payload;
    /**
     * Holds the answer to the last send, filled by receive.
     */
    private byte[] receiveBuffer = new byte[1024];
    
    private DatagramSocket socket;

    /**
     * Open the UDP socket and set its timeout
     */
    protected UdpSender() throws SocketException {
        this.socket = new DatagramSocket();
        // Any receive on this socket gives up after 500 ms instead of blocking.
        this.socket.setSoTimeout(NetConstants.TIMEOUT_MS);
    }

    /**
     * Send expects getHost is ready before calling. Builds the payload then sends it to host/port
     * @throws IOException
     */
    protected void send() throws IOException {
        payload = buildPayload();
        // The host name is resolved on every send, so a null or unresolvable host fails here with
        // an exception.
        DatagramPacket packet = new DatagramPacket(payload, payload.length, InetAddress.getByName(getHost()), getPort());
        socket.send(packet);
    }

    /**
     * Waits (at most the timeout) for the answer to the last send.
     * @throws IOException also when no answer came in time
     */
    protected byte[] receive() throws IOException {
        DatagramPacket packet = new DatagramPacket(receiveBuffer, receiveBuffer.length);
        socket.receive(packet);
        return Arrays.copyOf(packet.getData(), packet.getLength());
    }

    /**
     * Close the socket. Once the connection is closed this object is fully closed, and should not be used again.
     */
    protected void close() {
        // Guards against a constructor that threw before the socket was assigned.
        if (socket != null) {
            socket.close();
        }
    }

    public abstract String getHost();
    public abstract int getPort();
    public abstract byte[] buildPayload();
}
