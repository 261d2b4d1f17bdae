/*
 * Lists devices on the local network. The phone itself is always the first row, built from its IP,
 * MAC, maker and model. Devices found earlier and cached in app state under "devices" are shown at
 * once. Otherwise a NetworkScanner run adds what it finds when it reports back. The progress bar
 * hides itself once it reaches its maximum.
 */
package com.app.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.controller.AppController;
import com.app.model.devicescan.DeviceScanManager;
import com.app.model.devicescan.IP_MAC;
import com.app.net.NetworkScanner;
import com.app.ui.adapter.DeviceAdapter;
import com.app.util.DeviceInfoUtil;
import com.app.views.NumberProgressBar;
import com.app.views.ProgressChangeListener;
import com.base.app.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceScanActivity extends BaseActivity implements ProgressChangeListener {

    private RecyclerView recyclerView;
    private DeviceAdapter deviceAdapter;
    private DeviceScanManager scanManager;
    private NumberProgressBar progressBar;//扫描进度
    /**
     * Set only by startScan. It decides whether the progress bar starts at 0 or at full.
     */
    private boolean scanning;

    private List<IP_MAC> devices = new ArrayList<>();

    @Override
    protected void initialize(Bundle savedInstanceState) {
        setContentView(R.layout.activity_device_scan);
        super.initialize(savedInstanceState);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_device_scan);
        scanManager = new DeviceScanManager();

        String localIp = DeviceInfoUtil.getIpAddress();
        String subnet = DeviceInfoUtil.getSubnet(this);
        String localMac = DeviceInfoUtil.getMacAddress(this);
        // The local device goes in first, so cached or scanned entries always appear after it.
        IP_MAC localDevice = new IP_MAC(localIp, localMac);
        localDevice.mManufacture = android.os.Build.MANUFACTURER;
        localDevice.mDeviceName = android.os.Build.MODEL;
        devices.add(localDevice);

        deviceAdapter = new DeviceAdapter(this, devices, localIp, subnet);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(deviceAdapter);
        // A cached device list, if there is one, is reused instead of starting a new scan. Without
        // a cache, a scan starts.
        if (AppController.getAppState().get("devices", false) != null) {
            List<IP_MAC> list = (List<IP_MAC>) AppController.getAppState().get("devices", false);
            if (null == list) {
                startScan();
            } else {
                devices.addAll(list);
                deviceAdapter.notifyDataSetChanged();
            }

        } else {
            startScan();
        }
        setTitle("局域网设备扫描");
        setLeftIcon(R.drawable.icon_back_finish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The progress bar is set up after the cache check so the scanning flag is already
        // decided. This method never moves the bar between its start value and 100.
        progressBar = (NumberProgressBar) findViewById(R.id.numberbar);
        progressBar.setOnProgressBarListener(this);
        // A scan under way starts the bar at 0 and fills it when it ends; cached devices need none.
        progressBar.setProgress(scanning ? 0 : 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != scanManager) {
            scanManager.stopScan();
        }
    }

    @Override
    public void onProgressChange(int current, int max) {
        // Hides the bar when it reaches its maximum, for example 100 of 100, after a scan result
        // or when cached devices were shown.
        if (current == max) {
            progressBar.setVisibility(View.GONE);
        }
    }

    //扫描并显示扫描到的设备
    private void startScan() {
        scanning = true;
        new NetworkScanner().scan(new NetworkScanner.ScanListener() {
            @Override
            public void onDevicesFound(final List<IP_MAC> devices) {
                // The list, adapter and bar are changed on the UI thread whichever thread the
                // scanner uses for its callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The outer field is named in full because the callback parameter of the
                        // same name hides it.
                        DeviceScanActivity.this.devices.addAll(devices);
                        deviceAdapter.notifyDataSetChanged();
                        progressBar.setProgress(100);

                    }
                });
            }
        });
    }

}
