/*
 * Lists incoming friend requests with pull-to-refresh and paging, and lets the user accept one
 * after a confirmation dialog. The friends list is the instance handed to FriendMsgAdapter, so
 * showUserInfo edits it in place and then notifies the adapter. The XRecyclerView loading listener
 * forwards to the presenter's refresh and loadMore, and both the success and failure callbacks
 * make the same list call once a request ends. Accepting sends the user id through
 * FriendMsgPresenter, and showError then marks the matching rows as accepted.
 */
package com.selrovan.frament;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.camera.BaseFragment2;
import com.app.listener.ResultCallback;
import com.app.model.protocol.SysnotifyChatP;
import com.app.model.protocol.UserP;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter;
import com.cyrino.app.oledu.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.selrovan.adapter.FriendMsgAdapter;
import com.selrovan.dialog.CustomHintDialog;
import com.selrovan.iview.MessageView;
import com.selrovan.presenter.FriendMsgPresenter;

import java.util.ArrayList;
import java.util.List;

public class FriendMsgFragment extends BaseFragment2 implements MessageView {
    private XRecyclerView recyclerView;
    private FriendMsgAdapter adapter;
    private TextView emptyView;
    /**
     * Shared with the adapter; page 1 replaces its contents and later pages append to it.
     */
    private List<UserSimpleB> friends = new ArrayList<>();
    private FriendMsgPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        if (presenter == null) {
            presenter = new FriendMsgPresenter(this);
        }
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friendmsg, container, false);
        recyclerView = view.findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        emptyView = view.findViewById(R.id.tv_empty);
        adapter = new FriendMsgAdapter(friends);
        adapter.setListener(new FriendMsgAdapter.OnFriendActionListener() {
            @Override
            public void onActionClick(int position) {
                // A missing row or a detached fragment skips the dialog, which needs an activity.
                final UserSimpleB user = adapter.getUser(position);
                if (user == null || getActivity() == null)
                    return;
                CustomHintDialog customHintDialog = new CustomHintDialog(getActivity());
                customHintDialog.setMessage("接受好友请求后，您将对该好友公开您的位置信息");
                customHintDialog.show();
                customHintDialog.setCallback(new ResultCallback() {
                    @Override
                    public void onResult(int status, Object result) {
                        // The status passed to the callback is not checked, so any result the
                        // dialog reports leads to an accept request.
                        presenter.acceptFriend(user.getId());
                    }
                });
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void a() {
                presenter.refresh();
            }

            @Override
            public void b() {
                presenter.loadMore();
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    protected void loadFirstVisibleData() {
        super.loadFirstVisibleData();
        recyclerView.x();
    }

    @Override
    public void requestDataFail(String message) {
        super.requestDataFail(message);
        // The null check covers callbacks that arrive before onCreateView has set the list view.
        if (recyclerView != null)
            recyclerView.z();
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        if (recyclerView != null)
            recyclerView.z();
    }

    @Override
    public void showUserInfo(UserP user) {
        // Page 1 replaces the list; an empty one shows the empty view.
        if (user.getCurrent_page() == 1) {
            if (user.getUsers() == null || user.getUsers().isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                friends.clear();
            } else {
                emptyView.setVisibility(View.GONE);
                friends.clear();
                friends.addAll(user.getUsers());
            }
        } else {
            // Later pages append only when they carry users; an empty page changes nothing but
            // still triggers a redraw.
            if (user.getUsers() != null && !user.getUsers().isEmpty()) {
                friends.addAll(user.getUsers());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String userId) {
        // Every row with the given id gets friend status 1, not only the first, and the toast
        // shows even when no row matched.
        for (UserSimpleB user : friends) {
            if (user.getId().equals(userId)) {
                user.setFriend_status(1);
            }
        }
        adapter.notifyDataSetChanged();
        showToast("已接受");
    }

    @Override
    public void showChat(SysnotifyChatP p) {

    }

    @Override
    public void refresh() {

    }

}
