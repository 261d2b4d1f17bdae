/*
 * Shows the task page: a check-in strip, a banner grid, a task menu, cash and gold-bean balances,
 * and a button whose action depends on the sign status. TaskPresenter delivers data to
 * showTaskDetails, which caches the TaskDetailsP in taskDetails. Click handlers and the ad flow
 * then read and change that cached object and the shared signDays list that SignDayAdapter draws.
 * Claiming a day goes through the presenter to showSignBox, and a finished reward video in
 * showRewardAd marks the day and the page back to status 0. Loads come from lazy loading,
 * pull-to-refresh and a refresh event on EventBus.
 */
package com.selrovan.frament;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.f.a.callback.RewardCallback;
import com.f.a.config.AdConfig;
import com.ads.sdk.express.ExpressAdView;
import com.ads.model.AdInfo2;
import com.app.camera.BaseFragment2;
import com.app.controller.AppController;
import com.app.model.protocol.SignBoxP;
import com.app.model.protocol.TaskDetailsP;
import com.app.model.protocol.bean.SignDayInfoB;
import com.app.presenter.BasePresenter;
import com.cyrino.app.oledu.R;
import com.selrovan.adapter.BannerAdapter;
import com.selrovan.adapter.SignDayAdapter;
import com.selrovan.adapter.TaskMenuAdapter;
import com.selrovan.dialog.SignBoxDialog;
import com.selrovan.iview.TaskView;
import com.selrovan.presenter.TaskPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskFragment extends BaseFragment2 implements View.OnClickListener, TaskView {

    private RecyclerView menuRecycler;
    private TextView moneyText;
    private RecyclerView taskRecycler;
    private RecyclerView signRecycler;
    private ProgressBar progressBar;
    private TextView willGetText;
    private TextView goldText;
    private SignDayAdapter signAdapter;
    private TaskPresenter presenter;
    private TextView signBoxText;
    private View moneyView;
    private View goldView;
    /**
     * Last loaded details. It is null until the first successful load, and while it is null
     * onClick ignores everything except the back button.
     */
    private TaskDetailsP taskDetails;
    private ImageView messageIcon;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Backing list handed to SignDayAdapter by reference, so it is cleared and refilled in place
     * rather than replaced. Indexes into it are zero-based day positions.
     */
    private List<SignDayInfoB> signDays = new ArrayList<>();

    /**
     * Creates the presenter on the first call and keeps it. The listeners and lifecycle methods
     * below use the field directly, so they rely on this having run before them.
     */
    @Override
    protected BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = new TaskPresenter(this);
        }
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task, container, false);
        setRootView(view);
        menuRecycler = view.findViewById(R.id.recycleview_menu);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        taskRecycler = view.findViewById(R.id.recyclerView_task);
        signRecycler = view.findViewById(R.id.recyclerView_sign);
        progressBar = view.findViewById(R.id.progress);
        willGetText = view.findViewById(R.id.tv_will_get);
        moneyText = view.findViewById(R.id.tv_current_money);
        goldText = view.findViewById(R.id.tv_current_gold);
        moneyView = view.findViewById(R.id.view_current_money);
        goldView = view.findViewById(R.id.view_current_gold);
        messageIcon = view.findViewById(R.id.img_message);
        signBoxText = view.findViewById(R.id.tv_sign_box);

        menuRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Seven columns lay the sign days out as one week per row.
        signRecycler.setLayoutManager(new GridLayoutManager(getContext(), 7));
        signAdapter = new SignDayAdapter(signDays);
        signRecycler.setAdapter(signAdapter);
        // A pull reloads the details. The spinner is stopped in requestDataFinish, which
        // TaskPresenter calls after every load response.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadTaskDetails();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Opening a day plays the reward video for that day. It needs taskDetails for the video
        // URL, so taps before the first load do nothing.
        signAdapter.setListener(new SignDayAdapter.OnSignDayListener() {
            @Override
            public void onDayOpen(int day) {
                if (taskDetails != null) {
                    showRewardAd(taskDetails.getWatch_video_url(),day);
                }
            }

            @Override
            public void onDayClaim(int day) {
                presenter.claimSignReward(day);
            }
        });
        moneyText.setOnClickListener(this);
        goldText.setOnClickListener(this);
        signBoxText.setOnClickListener(this);
        messageIcon.setOnClickListener(this);
        goldView.setOnClickListener(this);
        moneyView.setOnClickListener(this);
        setLeftClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The back button is handled before the null check so the page can be closed even if
        // loading never succeeded.
        if (v.getId() == R.id.view_top_left) {
            getActivity().finish();
        }

        if (taskDetails == null) {
            return;
        }
        if (v.getId() == R.id.tv_current_money || v.getId() == R.id.view_current_money) {
            presenter.getAppFunction().getRouter().openUrl(taskDetails.getWithdraw_url());
        } else if (v.getId() == R.id.tv_current_gold || v.getId() == R.id.view_current_gold) {
            presenter.getAppFunction().getRouter().openUrl(taskDetails.getGolden_bean_change_history_url());
        } else if (v.getId() == R.id.tv_sign_box) {
            // Status 0 opens the red-packet page, 1 claims today's check-in, and 2 plays the
            // reward video; any other value does nothing. The day is one-based here while signDays
            // is zero-based, so a day of 3 targets index 2.
            if (taskDetails.getStatus() == 0) {
                presenter.getAppFunction().getRouter().openUrl(taskDetails.getRed_packet_url());
            } else if (taskDetails.getStatus() == 1) {
                presenter.claimSignReward(taskDetails.getDay()-1);
            }else if (taskDetails.getStatus() == 2) {
                showRewardAd(taskDetails.getWatch_video_url(),taskDetails.getDay()-1);
            }
        } else if (v.getId() == R.id.img_message) {
            // The icon is reset to the read state before the messages page opens.
            messageIcon.setImageResource(R.drawable.icon_ad_message_normal);
            presenter.getAppFunction().getRouter().openUrl(taskDetails.getMessages_url());
        }

    }

    @Override
    @SuppressLint("DefaultLocale")
    public void showTaskDetails(TaskDetailsP taskDetailsP) {
        this.taskDetails = taskDetailsP;
        //banner
        if (taskDetailsP.getBanners() != null && taskDetailsP.getBanners().size() > 0) {
            taskRecycler.setLayoutManager(new GridLayoutManager(getContext(), taskDetailsP.getBanners().size()));
            taskRecycler.setAdapter(new BannerAdapter(taskDetailsP.getBanners()));
        }
        //sign days
        if (taskDetailsP.getList() != null) {
                // The shared list is refilled in place so the existing adapter sees the new days.
                signDays.clear();
                signDays.addAll(taskDetailsP.getList());
                signAdapter.setTask(taskDetailsP);
                signAdapter.notifyDataSetChanged();
        }
        //task menu
        if (taskDetailsP.getTasks() != null) {
            menuRecycler.setAdapter(new TaskMenuAdapter(taskDetailsP.getTasks()));
        }

        goldText.setText(String.valueOf(taskDetailsP.getGolden_bean()));
        moneyText.setText(taskDetailsP.getCash_balance());
        // Any status other than 0 or 1 falls through to the video label, and the next-day amount
        // is shown as it is for status 0.
        if (taskDetailsP.getStatus() == 0) {
            signBoxText.setText("领红包");
            willGetText.setVisibility(View.VISIBLE);
            willGetText.setText(String.format("明日可得%d", taskDetailsP.getNext_amount()));
        }else if (taskDetailsP.getStatus() == 1) {
            signBoxText.setText("每日打卡");
            willGetText.setVisibility(View.GONE);
        }else{
            signBoxText.setText("看视频领金豆");
            willGetText.setText(String.format("明日可得%d", taskDetailsP.getNext_amount()));
            willGetText.setVisibility(View.VISIBLE);
        }
        //message
        if (taskDetailsP.getMessages_unread() > 0) {
            messageIcon.setImageResource(R.drawable.icon_ad_message_unread);
        }
        // The current day count is used directly as the progress value.
        progressBar.setProgress(taskDetailsP.getDay());
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void showSignBox(SignBoxP signBoxP,int day) {
        taskDetails.setStatus(2);
        signBoxText.setText("看视屏领金豆");
        willGetText.setText(String.format("明日可得%d", taskDetails.getNext_amount()));
        willGetText.setVisibility(View.VISIBLE);
        progressBar.setProgress(taskDetails.getDay());
        signDays.get(day).setStatus(2);
        signAdapter.notifyDataSetChanged();
        // The dialog and the gold-bean update run only while the fragment is attached. A response
        // that arrives after detach still updates the status and the list, but not the balance.
        if(isAdded()&&getActivity()!=null) {
            SignBoxDialog signBoxDialog = new SignBoxDialog(getActivity());
            signBoxDialog.bindSignBox(signBoxP);
            signBoxDialog.setListener(new SignBoxDialog.SignBoxListener() {

                @Override
                public void onWatchUrl(String url) {
                    // The dialog's watch button reuses the same day index, so finishing that video
                    // resets this day to 0.
                    showRewardAd(url,day);
                }
            });
            signBoxDialog.show();
            // The claimed amount is added to the cached balance locally instead of reloading; for
            // example, 120 beans plus a box of 30 shows 150.
            taskDetails.setGolden_bean(taskDetails.getGolden_bean() + signBoxP.getAmount());
            goldText.setText(String.valueOf(taskDetails.getGolden_bean()));
        }
    }

    @Subscribe
    public void onEventAction(String event) {
        // Any EventBus string equal to this key reloads the page, and other strings are ignored.
        if ("event_refesh_task_page".equals(event)) {
           presenter.loadTaskDetails();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids registering twice, because onStart runs on every return to the
        // foreground while unregistering only happens in onDetach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        // This clears every sticky event on the default bus, not only those this fragment posted.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // This is the page's initial load path.
        presenter.loadTaskDetails();
    }


    /**
     * Time of the last accepted showRewardAd call, used to drop repeated taps.
     */
    private long lastClickTime = 0;
    /**
     * 展示激励视频广告
     */
    private void showRewardAd(String url,int day) {
        // A call within 500 ms of the previous accepted one is dropped; for example, a second tap
        // 300 ms later returns before any progress dialog or ad load.
        if (System.currentTimeMillis() - lastClickTime <= 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        showProgress("加载中", R.layout.process_dialog_ios, false);
        // The ad parameters come from the URL's query string: amount becomes the count, name
        // becomes the ad's url field, and currency is kept as the label for the show and finish
        // reports.
        Uri uri = Uri.parse(url);
        AdInfo2 info = new AdInfo2();
        // A missing, empty or non-numeric amount leaves count at its default, and parse errors are
        // swallowed.
        if (!TextUtils.isEmpty(uri.getQueryParameter("amount"))) {
            try {
                if (!TextUtils.isEmpty(uri.getQueryParameter("amount"))) {
                    String amount = uri.getQueryParameter("amount");
                    if(amount!=null)
                    info.count = Integer.parseInt(amount);
                }
            } catch (Exception e) {
            }
        }
        String currency = uri.getQueryParameter("currency");
        info.url = uri.getQueryParameter("name");
        info.label = AdConfig.gdtRewardId;
        if (AppController.getAddressController().getCurrentUser() != null) {
            // When a user is logged in, that user's id, as a string, identifies the viewer.
            info.name = AppController.getAddressController().getCurrentUser().getId() + "";
        }
        ExpressAdView adUtils = new ExpressAdView(getActivity());
        adUtils.setAdInfo(info);
        adUtils.loadRewardAd(new RewardCallback() {
            @Override
            public void onShow() {
                // The loading dialog is closed on show or on error; no other callback closes it.
                hideProgress();
                presenter.reportRewardAdShow(currency);
            }

            @Override
            public void onError(String error) {
                hideProgress();
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onComplete() {
                // A negative day skips the sign-day reset and only sends the finish report.
                if(day>=0){
                    // signDays is only touched while the fragment is attached, but taskDetails and
                    // the button label are updated either way.
                    if(isAdded()) {
                        signDays.get(day).setStatus(0);
                        signAdapter.notifyDataSetChanged();
                    }
                    taskDetails.setStatus(0);
                    signBoxText.setText("领红包");
                }
                presenter.reportRewardAdFinish(currency);

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onReward() {

            }
        });
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // refreshLayout is assigned only in onCreateView, so the check covers calls made before
        // the view exists.
        if(refreshLayout!=null){
            refreshLayout.setRefreshing(false);
        }
    }
}
