package com.selrovan.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.app.activity.YWBaseActivity;
import com.app.controller.AppController;
import com.app.controller.impl.ReportController;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.UserP;
import com.app.model.protocol.bean.BannerB;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter;
import com.app.share.FriendTrackParam;
import com.app.widget.AlertHelper;
import com.cyrino.app.oledu.R;
import com.selrovan.adapter.FollowUserAdapter2;
import com.selrovan.dialog.DialogManager;
import com.selrovan.iview.HomeView;
import com.selrovan.presenter.FollowPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 关心的人: the user's own row, then every person the user cares about (FollowUserAdapter2). A row
 * and its gear do what the home list's do (FollowFragment).
 */
public class FriendActivity extends YWBaseActivity implements HomeView, FollowUserAdapter2.OnFollowUserListener {
    private FollowPresenter presenter;
    /**
     * showUser changes this list in place and then calls notifyDataSetChanged.
     */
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
        adapter.setListener(this);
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
        // Page 1 starts over with a made-up "我自己" row at index 0, so the followed people start at
        // position 1. onItemClick depends on that. With no current user the row keeps only its
        // nickname.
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
        // A page without users still redraws, so the own row shows after an empty first page.
        if (userP.getUsers() != null) {
            users.addAll(userP.getUsers());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The own track for a paid user, else the authorize page; a friend's track for a paid user,
     * else the unlock dialog.
     */
    @Override
    public void onItemClick(int position) {
        // With no current user, a tap on a friend row does nothing.
        UserDetailP me = AppController.getInstance().getCurrentUser();
        // The own row depends only on report authorization, not on the user's paid status.
        if (position == 0) {
            if (ReportController.getInstance().isAuthorized()) {
                goTo(TrackSearchActivity.class);
            } else {
                AppController.getRouter().openAuthorizePage("", "");
            }
        } else if (me != null && me.isIs_vip()) {
            FriendTrackParam param = new FriendTrackParam();
            param.terminalId = adapter.getUser(position).getTrack_terminal_id();
            param.serviceId = adapter.getUser(position).getTrack_service_id();
            goTo(TrackSearchActivity.class, param);
        } else if (me != null) {
            DialogManager.getInstance().showOpenLockDialog(this);
        }
    }

    /**
     * Changes the friend's note or ends the friendship.
     */
    @Override
    public void onSettingClick(int position) {
        // The id is read when the gear is tapped, so a later reload of the list doesn't change
        // which friend the dialog acts on.
        final String friendId = adapter.getUser(position).getId();
        final Dialog dialog = new Dialog(this, R.style.myDialogTheme);
        dialog.setContentView(R.layout.dialog_friend_manage);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.layout_change_note).setOnClickListener(v -> {
            // The entered text arrives as obj and is sent as the friend's new note.
            AlertHelper.getInstance().showInputDialog(this, "温馨提示", "", "好友名字", 0, "取消", "确定",
                    new AlertHelper.AlertListener() {
                        @Override
                        public void onResult(Object obj) {
                            presenter.updateFriendNote(friendId, (String) obj);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
            // The manage dialog closes as soon as the input dialog opens. The note is saved only
            // from onResult.
            dialog.dismiss();
        });
        dialog.findViewById(R.id.layout_delete_friend).setOnClickListener(v -> {
            AlertHelper.getInstance().showConfirmDialog(this, "温馨提示", "确认解除好友关系", "取消", "确认",
                    new AlertHelper.AlertListener() {
                        @Override
                        public void onConfirm() {
                            presenter.deleteFriend(friendId);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
            // The manage dialog closes here too, so it is already gone when the confirmation is
            // answered.
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * A friend was taken off: the list loads again.
     */
    @Override
    public void showMessage(String friendId) {
        // friendId is not used. The whole list loads again from page 1.
        presenter.getFriendList();
    }

    @Override
    public void showBanners(List<BannerB> data) {
    }

    @Override
    public void showResult(CommomsResultP commomsResultP) {
    }

    /**
     * A friend's note changed: the list loads again.
     */
    @Override
    public void showPair(String friendId, String note) {
        // The note is not written into the row; the reload brings it in.
        presenter.getFriendList();
    }
}
