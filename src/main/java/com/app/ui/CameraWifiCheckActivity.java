/*
 * Hosts two tabs, a Wi-Fi check and a magnetic check, each backed by its own fragment. A
 * CommonTabLayout switches between them inside a frame layout. The screen also offers a back
 * action and a dialog that explains the check.
 */
package com.app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.app.activity.BaseActivity;
import com.app.camera.MagneticCheckFragment;
import com.app.camera.WifiCheckFragment;
import com.app.model.bean.TabEntity;
import com.base.app.R;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * 摄像头检测
 */
public class CameraWifiCheckActivity extends BaseActivity {
    private CommonTabLayout tabLayout;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    protected void initialize(Bundle savedInstanceState) {
        setContentView(R.layout.activity_camera_wifi_check);
        super.initialize(savedInstanceState);
        tabLayout = (CommonTabLayout) findViewById(R.id.tablayout);
        // The tab titles are matched to the fragments by position, so both lists must stay in the
        // same order and the same length.
        tabEntities.add(new TabEntity("wifi检测", 0, 0));
        tabEntities.add(new TabEntity("磁场检测", 0, 0));

        fragments.add(new WifiCheckFragment());
        fragments.add(new MagneticCheckFragment());


        tabLayout.setTabData(tabEntities, this, R.id.framelayout_check, fragments);
    }

    /**
     * Takes a View parameter, the signature Android needs for a click handler declared on a view
     * in the layout.
     */
    public void back(View view){
        finish();
    }
    public void explain(View view){
       showTipDialog();
    }
    /**
     * Unlike the dialog in CameraCheckActivity, confirming this one only closes it and starts no
     * check.
     */
    private void showTipDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.myDialogTheme);
        dialog.setContentView(R.layout.dialog_camera_check_tip);
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
