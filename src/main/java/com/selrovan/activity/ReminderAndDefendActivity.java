package com.selrovan.activity;

import android.os.Bundle;

import com.app.activity.YWBaseActivity;
import com.cyrino.app.oledu.R;

/**
 * 温馨提醒: the route hands this screen nothing to show but its title.
 */
public class ReminderAndDefendActivity extends YWBaseActivity {

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_title_only);
        super.onCreateContent(savedInstanceState);
        setTitle("温馨提醒");
        setLeftFinishIcon();
    }
}
