package com.selrovan.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.model.protocol.ReminderFriendListP;
import com.app.presenter.BasePresenter;
import com.app.share.FriendTrackParam;
import com.cyrino.app.oledu.R;
import com.selrovan.adapter.RemindAppointAdapter;
import com.selrovan.iview.ReminderFriendView;
import com.selrovan.presenter.DefendFriendPresenter;

import java.util.ArrayList;

/**
 * 安全区域: the safe areas set for the people the user cares about (person, area name, address),
 * each with a delete icon.
 */
public class LocationAppointFriendActivity extends YWBaseActivity implements ReminderFriendView {
    private DefendFriendPresenter presenter;
    private RemindAppointAdapter adapter;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_remind);
        super.onCreateContent(savedInstanceState);
        setTitle("安全区域");
        setLeftFinishIcon();
        FriendTrackParam param = (FriendTrackParam) getParam();
        if (param != null) {
            presenter.setTargetId(param.targetId);
        }
        RecyclerView list = findViewById(R.id.recycleview);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RemindAppointAdapter(presenter);
        list.setAdapter(adapter);
        ((TextView) findViewById(R.id.tv_empty_tip_title)).setText("安全区域说明");
        ((TextView) findViewById(R.id.tv_empty_tip_content)).setText("您关心的人离开安全区域时，会提醒您。");
        findViewById(R.id.layout_add_action).setVisibility(View.GONE);
        presenter.loadFriends();
    }

    @Override
    protected BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new DefendFriendPresenter(this);
        }
        return presenter;
    }

    @Override
    public void getDataSuccess(ReminderFriendListP p) {
        boolean empty = p.getCurrent_page() == 1 && (p.getUsers() == null || p.getUsers().isEmpty());
        findViewById(R.id.layout_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        if (p.getCurrent_page() == 1) {
            adapter.setData(new ArrayList<>());
        }
        if (p.getUsers() != null) {
            adapter.addData(p.getUsers());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteSucess() {
        presenter.loadFriends();
    }
}
