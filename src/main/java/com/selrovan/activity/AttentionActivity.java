/*
 * Lists the people the user cares about, loaded page by page through ContactAddPresenter. When
 * opened with a FriendTrackParam whose requestCode is above 0, the screen switches to select mode:
 * page 1 gets a "我自己" entry for the current user at the top, and confirming routes the chosen id
 * by the caller's sourceName. Without select mode, confirming adds the chosen contact. A
 * successful add sets RESULT_OK and finishes, which lets a caller such as AppDefendFriendActivity
 * reload.
 */
package com.selrovan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.controller.AppController;
import com.app.share.FriendTrackParam;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.UserP;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter;
import com.cyrino.app.oledu.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.selrovan.adapter.AttentionAdapter;
import com.selrovan.iview.ContactAddView;
import com.selrovan.presenter.ContactAddPresenter;

import java.util.List;

/**
 * 关心的人列表
 */
public class AttentionActivity extends YWBaseActivity implements View.OnClickListener, ContactAddView {
    private XRecyclerView recyclerView;
    private TextView      confirmButton;
    private AttentionAdapter adapter;
    /**
     * True only when the launch param had a positive requestCode. It controls both the "我自己" entry
     * and the confirm routing.
     */
    private boolean             selectMode;
    private String              sourceName,targetId;
    private TextView emptyView;

    @Override
    protected void onCreateContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_attention);
        super.onCreateContent(savedInstanceState);
        recyclerView = findViewById(R.id.recycler_view_attention_list);
        confirmButton = findViewById(R.id.tv_attention_confirm_add);
        emptyView=findViewById(R.id.tv_empty);
        setLeftIcon(R.drawable.icon_back_finish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitle("关心的人");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AttentionAdapter(this);
        recyclerView.setAdapter(adapter);

        param = (FriendTrackParam) getParam();

        // AppDefendFriendActivity sends requestCode 100, so launches from it always enter select
        // mode and record its targetId and sourceName.
        if (param!=null&&param.requestCode > 0) {
            adapter.setSelectMode(true);
            selectMode = true;
            targetId=param.targetId;
            sourceName= param.sourceName;
        }
        presenter.loadContacts(true);
    }
    private FriendTrackParam param;

    @Override
    protected void initListeners() {
        super.initListeners();
        confirmButton.setOnClickListener(this);
        // The first callback calls loadContacts(true), the same call made at creation; the second
        // calls loadContacts(false).
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void a() {
                presenter.loadContacts(true);
            }

            @Override
            public void b() {
                presenter.loadContacts(false);
            }
        });
    }

    private ContactAddPresenter presenter;

    @Override
    protected BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new ContactAddPresenter(this);
        }
        return presenter;
    }

    @Override
    public void requestDataFail(String message) {
        super.requestDataFail(message);
        recyclerView.z();
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        recyclerView.z();
    }

    @Override
    public void dataSuccess(UserP contactInfo) {
        // A null list, or an adapter not yet created, makes this a no-op.
        List<UserSimpleB> list = contactInfo.getUsers();
        if (list == null || adapter == null) {
            return;
        }
        if (contactInfo.getCurrent_page() == 1) {
            // If getCurrentUser returns null, the entry is still added, but with none of its
            // fields set.
            UserSimpleB meSimple =new UserSimpleB();
            UserDetailP me = AppController.getInstance().getCurrentUser();
            if (me!=null) {
                meSimple.setNickname("我自己");
                meSimple.setAvatar_small_url(me.getAvatar_small_url());
                meSimple.setId(me.getId() + "");
                meSimple.setAddress(me.getAddress());
                meSimple.setMobile("我自己");
            }

            if (selectMode) {
                // Either branch leaves the entry at index 0, and it is inserted into the received
                // list itself before that list goes to the adapter.
                if (list.size() == 0) {
                    list.add(meSimple);
                } else {
                    list.add(0, meSimple);
                }
            }
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
    }

    @Override
    public void addSuccess() {
        showToast("添加成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_attention_confirm_add) {
            if (adapter == null) {
                return;
            }
            // A selected position of -1 means nothing is chosen, so the user is prompted and no
            // request is sent.
            if (adapter.getSelectedPosition() == -1) {
                showToast("请选择关心的人");
                return;
            }
            int position = adapter.getSelectedPosition();

            if (selectMode) {
                UserSimpleB b = adapter.getData().get(position);
                // A non-empty sourceName picks the presenter call: BatteryRemindActivity maps to
                // addContactById, and AppDefendFriendActivity maps to removeContact, each with the
                // chosen id. Any other name makes no call.
                if (!TextUtils.isEmpty(sourceName)){
                    if (sourceName.equals(BatteryRemindActivity.class.getSimpleName())){
                        presenter.addContactById(b.getId());
                    }else  if (sourceName.equals(AppDefendFriendActivity.class.getSimpleName())){
                        presenter.removeContact(b.getId());
                    }
                }else{
                    // With no sourceName, the chosen user goes back as the "user" extra, using the
                    // param's requestCode as the result code.
                    Intent intent = new Intent();
                    intent.putExtra("user", b);
                    setResult(param.requestCode, intent);
                    finish();
                }


            } else {
                presenter.addContact(adapter.getData().get(position).getId());
            }
        }
    }

}
