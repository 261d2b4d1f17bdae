package com.selrovan.activity;

import android.view.View;
import android.widget.TextView;

import com.app.model.protocol.bean.RemindFrienderB;
import com.cyrino.app.oledu.R;
import com.selrovan.adapter.HeaderFooterAdapter;
import com.selrovan.adapter.RemindAppointAdapter;

/**
 * 安全区域: the safe areas set for the people the user cares about (person, area name, address),
 * each with a delete icon; the reminder list of BatteryRemindActivity with its own rows.
 */
public class LocationAppointFriendActivity extends BatteryRemindActivity {

    @Override
    protected HeaderFooterAdapter<RemindFrienderB> createAdapter() {
        // Only the row adapter differs from the parent screen. The rows get the inherited
        // presenter.
        return new RemindAppointAdapter(presenter);
    }

    @Override
    protected void showTexts() {
        setTitle("安全区域");
        ((TextView) findViewById(R.id.tv_empty_tip_title)).setText("安全区域说明");
        ((TextView) findViewById(R.id.tv_empty_tip_content)).setText("您关心的人离开安全区域时，会提醒您。");
        // This screen has no add action. Areas are only listed and deleted here.
        findViewById(R.id.layout_add_action).setVisibility(View.GONE);
    }
}
