package com.selrovan.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.app.activity.YWBaseActivity;
import com.app.model.protocol.SysnotifyChatP;
import com.app.model.protocol.UserP;
import com.app.model.protocol.bean.SysnotifyChatB;
import com.app.presenter.BasePresenter;
import com.cyrino.app.oledu.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.selrovan.adapter.SystemMsgAdapter;
import com.selrovan.frament.FriendMsgFragment;
import com.selrovan.iview.MessageView;
import com.selrovan.presenter.FriendMsgPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息: the friend requests (FriendMsgFragment) and the system messages, one list at a time. The
 * router posts app://friends/new or app://system_messages here when this screen is in front.
 */
public class MessageActivity extends YWBaseActivity implements MessageView {
    private FriendMsgPresenter presenter;
    private FriendMsgFragment friendFragment;
    private XRecyclerView systemList;
    private SystemMsgAdapter systemAdapter;
    private final List<SysnotifyChatB> chats = new ArrayList<>();

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
        super.onCreateContent(savedInstanceState);
        setTitle("消息");
        setLeftFinishIcon();
        friendFragment = new FriendMsgFragment();
        // commitNow attaches the fragment at once, so showList can hide or show it straight away.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, friendFragment).commitNow();
        systemList = findViewById(R.id.recycleview_system);
        systemList.setLayoutManager(new LinearLayoutManager(this));
        systemAdapter = new SystemMsgAdapter(chats);
        systemList.setAdapter(systemAdapter);
        systemList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void a() {
                presenter.refresh();
            }

            @Override
            public void b() {
                presenter.loadMore();
            }
        });
        // The tabs go through showList, the same path as the links the router posts.
        findViewById(R.id.tv_tab_friend).setOnClickListener(v -> showList("app://friends/new"));
        findViewById(R.id.tv_tab_system).setOnClickListener(v -> showList("app://system_messages"));
        findViewById(R.id.tv_tab_friend).setSelected(true);
        // Registered only after every view exists, because a posted link calls showList at once.
        // It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new FriendMsgPresenter(this);
        }
        return presenter;
    }

    /**
     * Shows the list the link names, reloaded.
     */
    @Subscribe
    public void showList(String url) {
        // Every String posted on the bus reaches this method. Any text other than these two links
        // is ignored.
        boolean system = "app://system_messages".equals(url);
        if (!system && !"app://friends/new".equals(url)) {
            return;
        }
        findViewById(R.id.tv_tab_friend).setSelected(!system);
        findViewById(R.id.tv_tab_system).setSelected(system);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (system) {
            transaction.hide(friendFragment);
        } else {
            transaction.show(friendFragment);
        }
        // Applied now so the right list is already showing when the reload starts.
        transaction.commitNow();
        systemList.setVisibility(system ? View.VISIBLE : View.GONE);
        // Each switch reloads, even when the tab is already selected.
        refresh();
    }

    @Override
    public void refresh() {
        // Always reloads through the presenter, whichever list is showing.
        presenter.refresh();
    }

    @Override
    public void showChat(SysnotifyChatP p) {
        // Page 1 replaces the messages and later pages are appended. A page without chats still
        // redraws.
        if (p.getCurrent_page() == 1) {
            chats.clear();
        }
        if (p.getChats() != null) {
            chats.addAll(p.getChats());
        }
        systemAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUserInfo(UserP userP) {
        // Friend request data goes to the fragment, which draws it.
        friendFragment.showUserInfo(userP);
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        systemList.z();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the activity is torn down, so no posted link reaches views that are
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
