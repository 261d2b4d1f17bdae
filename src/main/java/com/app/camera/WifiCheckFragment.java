package com.app.camera;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.model.devicescan.IP_MAC;
import com.app.net.NetworkScanner;
import com.app.ui.adapter.DeviceAdapter;
import com.app.util.DeviceInfoUtil;
import com.cyrino.app.oledu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * wifi检测: scans the Wi-Fi network for devices (a hidden camera is one) and lists them, this
 * device first.
 */
public class WifiCheckFragment extends Fragment {
    private final List<IP_MAC> devices = new ArrayList<>();
    private DeviceAdapter adapter;
    private TextView scanButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi_check, container, false);
        String localIp = DeviceInfoUtil.getIpAddress();
        IP_MAC self = new IP_MAC(localIp, DeviceInfoUtil.getMacAddress(getContext()));
        self.mManufacture = Build.MANUFACTURER;
        self.mDeviceName = Build.MODEL;
        devices.add(self);
        RecyclerView list = view.findViewById(R.id.rv_devices);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DeviceAdapter(getContext(), devices, localIp, DeviceInfoUtil.getSubnet(getContext()));
        list.setAdapter(adapter);
        scanButton = view.findViewById(R.id.tv_scan);
        scanButton.setOnClickListener(v -> scan());
        return view;
    }

    private void scan() {
        scanButton.setEnabled(false);
        scanButton.setText("扫描中…");
        new NetworkScanner().scan(found -> scanButton.post(() -> {
            devices.subList(1, devices.size()).clear();
            devices.addAll(found);
            adapter.notifyDataSetChanged();
            scanButton.setEnabled(true);
            scanButton.setText("发现" + found.size() + "台设备，重新扫描");
        }));
    }
}
