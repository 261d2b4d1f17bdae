package com.app.camera;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.ui.DeviceScanActivity;
import com.cyrino.app.oledu.R;

/**
 * wifi检测: its button opens the scan of the Wi-Fi network for devices (a hidden camera is one).
 */
public class WifiCheckFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wifi_check, container, false);
        // The scan screen is opened with the host activity as its context.
        view.findViewById(R.id.tv_scan).setOnClickListener(v -> startActivity(new Intent(getActivity(), DeviceScanActivity.class)));
        return view;
    }
}
