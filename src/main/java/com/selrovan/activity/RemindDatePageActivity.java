package com.selrovan.activity;

import android.os.Bundle;

import com.app.activity.YWBaseActivity;
import com.cyrino.app.oledu.R;

/**
 * 纪念日: the route hands this screen nothing to show but its title.
 */
public class RemindDatePageActivity extends YWBaseActivity {

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_title_only);
        super.onCreateContent(savedInstanceState);
        setTitle("纪念日");
        setLeftFinishIcon();
    }
}
