/*
 * Shows the people watched by app guarding as a paged list, with an empty-state panel when the
 * first page has none. Loading goes through DefendFriendPresenter, whose results come back in
 * getDataSuccess and requestDataFinish. Both the top add action and the list footer open
 * AttentionActivity with request code 100, naming this class as the source. A row tap opens
 * AppDefendDetailsActivity with code 101. Any returning screen, and any delete, makes the
 * presenter reload from page one.
 */
package com.selrovan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.share.FriendTrackParam;
import com.app.model.protocol.ReminderFriendListP;
import com.app.model.protocol.bean.RemindFrienderB;
import com.app.util.Logger;
import com.cyrino.app.oledu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.d.b_2;
import com.scwang.smartrefresh.layout.d.d_2;
import com.selrovan.adapter.DefendFriendAdapter;
import com.selrovan.adapter.HeaderFooterAdapter;
import com.selrovan.iview.ReminderFriendView;
import com.selrovan.presenter.DefendFriendPresenter;

import java.util.ArrayList;

/**
 * 应用守护（被守护列表）
 */
public class AppDefendFriendActivity extends YWBaseActivity implements ReminderFriendView {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView      recyclerView;

    private View     addUserView;
    private TextView emptyTitleView, emptyContentView, addTipView;
    private View     emptyLayout;

    private DefendFriendPresenter presenter;
    private DefendFriendAdapter   adapter;
    private View  addActionView;

    /**
     * The same list instance is handed to the adapter in onCreateContent. getDataSuccess clears
     * and refills it for page 1, while later pages go to the adapter through addData.
     */
    private ArrayList<RemindFrienderB> friends = new ArrayList<>();

    /**
     * Creates the presenter on first call and reuses it. The rest of this class calls the
     * presenter field directly.
     */
    @Override
    public DefendFriendPresenter getPresenter() {
        if (presenter == null) {
            presenter = new DefendFriendPresenter(this);
        }
        return presenter;
    }

    @Override
    protected void onCreateContent(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_remind);
        super.onCreateContent(savedInstanceState);
        setTitle("应用守护");
        setLeftFinishIcon();

        // When launched with a FriendTrackParam, its targetId goes to the presenter before any
        // load. With no param, the presenter's target is left untouched.
        FriendTrackParam param = (FriendTrackParam) getParam();
        if (param != null) {
            presenter.setTargetId(param.targetId);
        }

        initViews();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built here, before initFooter runs, because initFooter attaches the
        // footer through adapter.setFooter.
        adapter = new DefendFriendAdapter(presenter);
        adapter.setData(friends);
        recyclerView.setAdapter(adapter);
        // The first listener reloads through loadFriends. The second fetches further pages through
        // loadMoreFriends.
        refreshLayout.a(new d_2() {
            @Override
            public void b(l refreshlayout) {
                presenter.loadFriends();
            }
        });
        refreshLayout.a(new b_2() {
            @Override
            public void a(l refreshlayout) {
                presenter.loadMoreFriends();
            }
        });
        initFooter();
        refreshLayout.l();
        // A row tap passes that row's RemindFrienderB to the details screen with request code 101.
        // When it returns, onActivityResult reloads the list.
        adapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object vo) {
                RemindFrienderB b = (RemindFrienderB) vo;
                goToForResult(AppDefendDetailsActivity.class, b, 101);
            }
        });
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycleview);
        emptyLayout = findViewById(R.id.layout_empty);
        addActionView = findViewById(R.id.layout_add_action);
        emptyTitleView = findViewById(R.id.tv_empty_tip_title);
        emptyContentView = findViewById(R.id.tv_empty_tip_content);
        addTipView = findViewById(R.id.tv_add_tip);

        // Same flow as the footer's add row. It builds a FriendTrackParam whose sourceName is this
        // class, which AttentionActivity matches to choose its branch, then passes targetId and
        // request code 100.
        addActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendTrackParam param =new FriendTrackParam();
                param.sourceName=AppDefendFriendActivity.class.getSimpleName();
                Logger.e("ljx","src="+param.sourceName);

                param.targetId=presenter.getTargetId();
                param.requestCode=100;
                goToForResult(AttentionActivity.class,param,100);
            }
        });

        addTipView.setText("添加关心的人");
        emptyContentView.setText("设置应用守护提醒后，您关心的人有非法异常应用，会提醒您。");
        emptyTitleView.setText("应用守护说明");
    }

    /**
     * Reloads page one after any returning screen, whatever the requestCode or resultCode, so both
     * 100 (add) and 101 (details) refresh the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.loadFriends();
    }

    @Override
    public void getDataSuccess(ReminderFriendListP p) {
        if (p.getCurrent_page() == 1) {
            if (p.getUsers() == null || p.getUsers().size() == 0) {
                refreshLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
            friends.clear();

            if (p.getUsers() != null) {
                friends.addAll(p.getUsers());
                adapter.setData(friends);
            }
        } else {
            if (p.getUsers() != null) {
                adapter.addData(p.getUsers());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        if (refreshLayout != null) {
            refreshLayout.g();
            refreshLayout.h();
        }
    }

    @Override
    public void deleteSucess() {
        presenter.loadFriends();
    }

    private void initFooter() {
        // Inflated with recyclerView as parent but not attached, so it gets list layout params;
        // the adapter shows it through setFooter.
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_footer_addfrieds, recyclerView, false);
        addUserView = footerView.findViewById(R.id.layout_add_user);
        TextView tipTextView = footerView.findViewById(R.id.tv_tip);

        // The footer's tip text is hidden on this screen, so only the add row shows.
        tipTextView.setVisibility(View.GONE);
        addUserView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendTrackParam param =new FriendTrackParam();
                param.sourceName=AppDefendFriendActivity.class.getSimpleName();
                Logger.e("ljx","src="+param.sourceName);

                param.targetId=presenter.getTargetId();
                param.requestCode=100;
                goToForResult(AttentionActivity.class,param,100);
            }
        });
        adapter.setFooter(footerView);
    }
}
