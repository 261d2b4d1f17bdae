package com.selrovan.activity;

import android.os.Bundle;

import com.app.activity.YWBaseActivity;
import com.cyrino.app.oledu.R;
import com.selrovan.frament.TaskFragment;

/**
 * 赚金豆: hosts the task page, whose back button closes this screen.
 */
public class TaskActivity extends YWBaseActivity {

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_task);
        super.onCreateContent(savedInstanceState);
        // On recreation the fragment manager brings back the existing TaskFragment. Adding another
        // would stack two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new TaskFragment()).commitNow();
        }
    }
}
