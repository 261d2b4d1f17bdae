package com.selrovan.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.app.activity.YWBaseActivity;
import com.app.controller.AppController;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.UserP;
import com.app.model.protocol.bean.BannerB;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter;
import com.cyrino.app.oledu.R;
import com.selrovan.adapter.FollowUserAdapter2;
import com.selrovan.iview.HomeView;
import com.selrovan.presenter.FollowPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 关心的人: the user's own row, then every person the user cares about (FollowUserAdapter2).
 */
public class FriendActivity extends YWBaseActivity implements HomeView {
    private FollowPresenter presenter;
    private final List<UserSimpleB> users = new ArrayList<>();
    private FollowUserAdapter2 adapter;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_friend);
        super.onCreateContent(savedInstanceState);
        setTitle("关心的人");
        setLeftFinishIcon();
        RecyclerView list = findViewById(R.id.recycleview);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FollowUserAdapter2(users);
        list.setAdapter(adapter);
        presenter.getFriendList();
    }

    @Override
    protected BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new FollowPresenter(this);
        }
        return presenter;
    }

    @Override
    public void showUser(UserP userP) {
        if (userP.getCurrent_page() == 1) {
            users.clear();
            UserSimpleB self = new UserSimpleB();
            self.setNickname("我自己");
            UserDetailP me = AppController.getInstance().getCurrentUser();
            if (me != null) {
                self.setAvatar_small_url(me.getAvatar_small_url());
                self.setAddress(me.getAddress());
                self.setLast_at_text(me.getLast_at_text());
            }
            users.add(self);
        }
        if (userP.getUsers() != null) {
            users.addAll(userP.getUsers());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String content) {
        showToast(content);
    }

    @Override
    public void showBanners(List<BannerB> data) {
    }

    @Override
    public void showResult(CommomsResultP commomsResultP) {
    }

    @Override
    public void showPair(String pair, String address) {
    }
}
