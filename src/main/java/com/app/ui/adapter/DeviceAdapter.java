package com.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.model.devicescan.IP_MAC;
import com.cyrino.app.oledu.R;

import java.util.List;

/**
 * The devices of the local network, this device marked: name, maker, address and hardware address.
 */
public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<IP_MAC> devices;
    private final String localIp;

    /**
     * subnet is not kept. The list is held, not copied, so changes show after
     * notifyDataSetChanged.
     */
    public DeviceAdapter(Context context, List<IP_MAC> devices, String localIp, String subnet) {
        this.context = context;
        this.devices = devices;
        this.localIp = localIp;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass, as ViewHolder is abstract. Row views are looked up by id on every
        // bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_device, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // mIp must not be null, since equals is called on it.
        IP_MAC device = devices.get(position);
        String name = device.mDeviceName == null ? "未知设备" : device.mDeviceName;
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_device_name)).setText(device.mIp.equals(localIp) ? name + "（本机）" : name);
        ((TextView) row.findViewById(R.id.tv_device_ip)).setText(device.mIp);
        ((TextView) row.findViewById(R.id.tv_device_mac)).setText(
                (device.mManufacture == null ? "" : device.mManufacture + "  ") + device.mMac);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }
}
