package com.selrovan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.model.protocol.ReminderFriendListP;
import com.app.model.protocol.bean.RemindFrienderB;
import com.app.presenter.BasePresenter;
import com.app.share.FriendTrackParam;
import com.cyrino.app.oledu.R;
import com.selrovan.adapter.BatteryFriendAdapter;
import com.selrovan.adapter.HeaderFooterAdapter;
import com.selrovan.iview.ReminderFriendView;
import com.selrovan.presenter.DefendFriendPresenter;

import java.util.ArrayList;

/**
 * 低电量提醒: the people whose low battery the user is told of, each with a switch and a delete
 * icon; "add" picks one of the people the user cares about.
 */
public class BatteryRemindActivity extends YWBaseActivity implements ReminderFriendView {
    /**
     * Protected, with createAdapter and showTexts, so a subclass can reuse this screen with its
     * own texts and rows.
     */
    protected DefendFriendPresenter presenter;
    private HeaderFooterAdapter<RemindFrienderB> adapter;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_remind);
        super.onCreateContent(savedInstanceState);
        setLeftFinishIcon();
        // Without a param the presenter keeps whatever target id it already has.
        FriendTrackParam param = (FriendTrackParam) getParam();
        if (param != null) {
            presenter.setTargetId(param.targetId);
        }
        RecyclerView list = findViewById(R.id.recycleview);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Adapter is set before loadFriends, whose answer fills it.
        adapter = createAdapter();
        list.setAdapter(adapter);
        showTexts();
        presenter.loadFriends();
    }

    /** A row per person, with its switch and delete icon. */
    protected HeaderFooterAdapter<RemindFrienderB> createAdapter() {
        return new BatteryFriendAdapter(presenter);
    }

    /** The title, the empty-list hint, and "add", which picks one of the people the user cares about. */
    protected void showTexts() {
        setTitle("低电量提醒");
        ((TextView) findViewById(R.id.tv_empty_tip_title)).setText("低电量提醒说明");
        ((TextView) findViewById(R.id.tv_empty_tip_content)).setText("您关心的人手机电量低时，会提醒您。");
        ((TextView) findViewById(R.id.tv_add_tip)).setText("添加关心的人");
        findViewById(R.id.layout_add_action).setOnClickListener(v -> {
            FriendTrackParam pick = new FriendTrackParam();
            pick.sourceName = BatteryRemindActivity.class.getSimpleName();
            pick.targetId = presenter.getTargetId();
            // The same code 100 goes in the param and to goToForResult.
            pick.requestCode = 100;
            goToForResult(AttentionActivity.class, pick, 100);
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new DefendFriendPresenter(this);
        }
        return presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any result, whatever the request or result code, a cancel included.
        presenter.loadFriends();
    }

    @Override
    public void getDataSuccess(ReminderFriendListP p) {
        // The empty hint shows only for a first page with no users; any later page hides it.
        boolean empty = p.getCurrent_page() == 1 && (p.getUsers() == null || p.getUsers().isEmpty());
        findViewById(R.id.layout_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        // Page 1 replaces the list; later pages are appended.
        if (p.getCurrent_page() == 1) {
            adapter.setData(new ArrayList<>());
        }
        // Null users add nothing, but the list is still refreshed.
        if (p.getUsers() != null) {
            adapter.addData(p.getUsers());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteSucess() {
        // After a delete the whole list is reloaded rather than one row removed.
        presenter.loadFriends();
    }
}
