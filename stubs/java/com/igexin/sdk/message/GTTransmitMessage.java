/*
 * Stand-in for the Getui push SDK (a push service that can't be had here): it records the intent
 * service the app registers, and a test's own call delivers a transmitted message to that intent
 * service as the SDK would.
 */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTTransmitMessage implements Serializable {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
