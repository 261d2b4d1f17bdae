package com.selrovan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.activity.YWBaseActivity;
import com.app.model.protocol.TimeTypeP;
import com.app.presenter.BasePresenter;
import com.cyrino.app.oledu.R;
import com.selrovan.iview.TimeTypeView;
import com.selrovan.presenter.TimeTypePresenter;

/**
 * 温馨提醒: the time types the server offers for warm tips, with the user's choice checked; the
 * user picks one and saves it.
 */
public class ReminderAndDefendActivity extends YWBaseActivity implements TimeTypeView {
    private TimeTypePresenter presenter;
    private RadioGroup timeTypes;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_warm_tip);
        super.onCreateContent(savedInstanceState);
        setTitle("温馨提醒");
        setLeftFinishIcon();
        timeTypes = findViewById(R.id.rg_time_types);
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            // With nothing checked, the id is -1, no view is found and "" is saved.
            RadioButton checked = findViewById(timeTypes.getCheckedRadioButtonId());
            presenter.save(checked == null ? "" : checked.getText().toString());
        });
        presenter.getTimeTypes();
    }

    @Override
    protected BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new TimeTypePresenter(this);
        }
        return presenter;
    }

    @Override
    public void getDataSucceed(TimeTypeP timeTypeP) {
        // Rebuilt for each reply, so buttons don't pile up.
        timeTypes.removeAllViews();
        for (String type : timeTypeP.getTime_types()) {
            RadioButton button = new RadioButton(this);
            // RadioGroup.check and the save lookup both need a real id on each button.
            button.setId(View.generateViewId());
            button.setText(type);
            // The button must be in the group before check can mark it.
            timeTypes.addView(button);
            // The choice is matched by text, and the button text is what gets saved. The offered
            // strings are therefore the stored values.
            if (type.equals(timeTypeP.getTime_type())) {
                timeTypes.check(button.getId());
            }
        }
    }

    @Override
    public void saveSucess() {
        showToast("保存成功");
        finish();
    }
}
