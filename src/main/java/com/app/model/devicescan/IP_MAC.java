package com.app.model.devicescan;

/**
 * A device on the local network: its address, hardware address, maker and name.
 */
public class IP_MAC {
    public final String mIp;
    public final String mMac;
    /**
     * Maker and name start as null and are filled in later; the address and hardware address are
     * fixed.
     */
    public String mManufacture;
    public String mDeviceName;

    public IP_MAC(String ip, String mac) {
        mIp = ip;
        mMac = mac;
    }
}
