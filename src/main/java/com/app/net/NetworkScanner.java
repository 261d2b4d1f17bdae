package com.app.net;

import com.app.controller.AppController;
import com.app.controller.BaseApplication;
import com.app.model.devicescan.IP_MAC;
import com.app.util.DeviceInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Scans the device's /24 network: every other address gets a NetBIOS node status query, and each
 * that answers is listed with the name and hardware address it gave. The devices found are handed
 * on (off the main thread) and kept in the app state under "devices".
 */
public class NetworkScanner {
    /** the port the queries go to */
    public static int port = NetConstants.NETBIOS_PORT;
    /** the node status answer: 56 bytes of header and name, then the name count and 18-byte names */
    private static final int NAMES_OFFSET = 56;

    public interface ScanListener {
        void onDevicesFound(List<IP_MAC> devices);
    }

    public void scan(final ScanListener listener) {
        final String self = DeviceInfoUtil.getIpAddress();
        final String subnet = DeviceInfoUtil.getSubnet(BaseApplication.getApplication());
        // The listener and the "devices" state are set from this background thread, so a caller
        // that touches views must switch to the main thread itself.
        new Thread(() -> {
            // Up to 64 pool threads add to this list at the same time, so it has to be
            // synchronized.
            final List<IP_MAC> found = Collections.synchronizedList(new ArrayList<>());
            ExecutorService pool = Executors.newFixedThreadPool(64);
            for (int i = 1; i <= 254; i++) {
                final String host = subnet + i;
                // This device is skipped only when its address string matches exactly.
                if (!host.equals(self)) {
                    pool.execute(() -> {
                        IP_MAC device = probe(host);
                        if (device != null) {
                            found.add(device);
                        }
                    });
                }
            }
            pool.shutdown();
            try {
                // Waits at most one minute. Probes still running after that are left out of the
                // copy taken below.
                pool.awaitTermination(1, TimeUnit.MINUTES);
            } catch (InterruptedException e) {
                // Restores the interrupt flag. Whatever was found so far is still published.
                Thread.currentThread().interrupt();
            }
            // A copy, so a late probe cannot change the list already handed on.
            List<IP_MAC> devices = new ArrayList<>(found);
            AppController.getAppState().put("devices", devices);
            listener.onDevicesFound(devices);
        }).start();
    }

    /**
     * The device at this address, or null when it does not answer.
     */
    private static IP_MAC probe(String host) {
        DiscoveryProbe probe = null;
        try {
            probe = new DiscoveryProbe(host);
            probe.setPort(port);
            probe.send();
            byte[] answer = probe.receive();
            // The byte after the 56-byte header and name is the number of names. A count of 0
            // means the answer holds nothing usable.
            int names = answer[NAMES_OFFSET] & NetConstants.MAX_BYTE;
            if (names == 0) {
                return null;
            }
            // Takes the first name's 15 characters and trims the space padding. The 16th byte of a
            // NetBIOS name is its type suffix.
            String name = new String(answer, NAMES_OFFSET + 1, 15, "US-ASCII").trim();
            // The hardware address follows the name table. For example, 3 names put it at 56 + 1 +
            // 3 × 18 = 111.
            int macOffset = NAMES_OFFSET + 1 + names * 18;
            StringBuilder mac = new StringBuilder();
            // A short answer yields a partial address instead of an exception.
            for (int i = 0; i < 6 && macOffset + i < answer.length; i++) {
                mac.append(i == 0 ? "" : ":").append(String.format(Locale.US, "%02x", answer[macOffset + i] & NetConstants.MAX_BYTE));
            }
            IP_MAC device = new IP_MAC(host, mac.toString());
            device.mDeviceName = name;
            return device;
        } catch (Exception e) {
            return null;
        } finally {
            // The probe is closed on every path, whether it was answered or not.
            if (probe != null) {
                probe.close();
            }
        }
    }
}
