package com.app.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.app.controller.BaseApplication;

/**
 * This device on the local (Wi-Fi) network.
 */
public class DeviceInfoUtil {

    public static String getIpAddress() {
        return Formatter.formatIpAddress(wifi(BaseApplication.getApplication()).getConnectionInfo().getIpAddress());
    }

    /**
     * The network part of the address (a /24 network), e.g. 192.168.1.
     */
    public static String getSubnet(Context context) {
        String ip = Formatter.formatIpAddress(wifi(context).getConnectionInfo().getIpAddress());
        return ip.substring(0, ip.lastIndexOf('.') + 1);
    }

    public static String getMacAddress(Context context) {
        return wifi(context).getConnectionInfo().getMacAddress();
    }

    private static WifiManager wifi(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
