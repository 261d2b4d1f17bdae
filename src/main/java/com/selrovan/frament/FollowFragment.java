/*
 * Shows the signed-in user's own row, then a paged friend list and an optional banner header, and
 * sends taps to track search, friend management and the message screen. The users list is the same
 * instance handed to FollowUserAdapter, so each update edits it in place and then notifies the
 * adapter. Index 0 is kept for the self row, which is rebuilt from the current user, from location
 * events or through updateSelfItem. FollowPresenter loads friends, the unread count and banners
 * when the fragment is first visible or shown again, and answers through the HomeView callbacks
 * below. The attached activity is held from onAttach to onDetach for dialogs, and EventBus
 * registration lasts from onStart to onDetach.
 */
package com.selrovan.frament;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.app.camera.BaseFragment2;
import com.app.controller.AppController;
import com.app.controller.impl.ReportController;
import com.app.image.CornerTransform;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.UserP;
import com.app.model.protocol.bean.BannerB;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter;
import com.app.presenter.ImageLoader;
import com.app.share.FriendTrackParam;
import com.app.util.Logger;
import com.app.utils.TimeUtils;
import com.app.views.DragView;
import com.app.widget.AlertHelper;
import com.cyrino.app.oledu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selrovan.activity.AddFriendActvity;
import com.selrovan.activity.EmergencyActivity;
import com.selrovan.activity.MessageActivity;
import com.selrovan.activity.TrackSearchActivity;
import com.selrovan.adapter.FollowUserAdapter;
import com.selrovan.dialog.DialogManager;
import com.selrovan.iview.HomeView;
import com.selrovan.presenter.FollowPresenter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowFragment extends BaseFragment2 implements HomeView {

    private TextView titleView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private FollowUserAdapter adapter;
    /**
     * Shared by reference with the adapter; slot 0 holds the self row and later slots hold friends
     * in the order received, with later pages appended.
     */
    private ArrayList<UserSimpleB> users = new ArrayList<>();
    private View footerView;
    private FollowPresenter presenter;
    private TextView noticeTagView;
    private DragView sosView;
    private ImageView messageIcon;
    /**
     * Last unread-count result; it is null until showResult runs, and it is passed as-is to
     * MessageActivity when the message icon is tapped.
     */
    private CommomsResultP commonsResult;
    private Banner banner;
    /**
     * Set in onAttach and cleared in onDetach; showFriendDialog and the locked-feature dialog use
     * it, and showFriendDialog returns early while it is null.
     */
    private Activity activity;

    @Override
    protected BasePresenter createPresenter() {
        // Created once and reused, so later calls and every callback below talk to the same
        // presenter.
        if (presenter == null) {
            presenter = new FollowPresenter(this);
        }
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow, container, false);
        recyclerView = view.findViewById(R.id.recycleview);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        noticeTagView = view.findViewById(R.id.tv_notice_tag);
        sosView = view.findViewById(R.id.img_sos);
        messageIcon = view.findViewById(R.id.img_right);
        banner = view.findViewById(R.id.banner);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.a(false);
        refreshLayout.b(false);
        setRootView(view);
        // The adapter and this fragment share one list, so later in-place edits to users only need
        // a notify call to show.
        adapter = new FollowUserAdapter(users);
        adapter.setData(users);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new FollowUserAdapter.FollowUserListener() {
            @Override
            public void onSettingClick(int index) {
                showFriendDialog(index);
            }

            @Override
            public void onItemClick(int position) {
                // Position 0 is treated as the self row: it opens track search directly when
                // reporting is authorized, and the authorization page otherwise.
                if (position == 0) {
                    if (ReportController.getInstance().isAuthorized()) {
                        goTo(TrackSearchActivity.class);
                    } else {
                        presenter.getAppController().getFunctionRouter().openAuthorizePage("", "");
                    }
                } else {
                    UserDetailP user = AppController.getInstance().getCurrentUser();
                    // Without a signed-in user, taps on friend rows do nothing.
                    if (user == null)
                        return;
                    // Only VIP users may open a friend's track, which gets the tapped friend's
                    // terminal and service ids; other users get the unlock dialog instead.
                    if (user.isIs_vip()) {
                        UserSimpleB friend = adapter.getUser(position);
                        FriendTrackParam param = new FriendTrackParam();
                        param.terminalId = friend.getTrack_terminal_id();
                        param.serviceId = friend.getTrack_service_id();
                        goTo(TrackSearchActivity.class, param);
                    } else {
                        DialogManager.getInstance().showOpenLockDialog(activity);
                    }
                }

            }
        });
        return view;
    }

    @Override
    protected void setupSosClick() {
        super.setupSosClick();
        sosView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTo(EmergencyActivity.class);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // The footer is added here, after onCreateView has created the adapter, so the adapter
        // null check inside addFooter passes.
        addFooter();
        UserDetailP user = AppController.getInstance().getCurrentUser();
        UserSimpleB item = new UserSimpleB();
        if (user != null) {
            item.setAvatar_small_url(user.getAvatar_small_url());
            item.setNickname("我自己");
            // Missing last-seen text falls back to the current time and a missing address to a
            // placeholder string, so the self row has text before the first location fix.
            item.setLast_at_text(TextUtils.isEmpty(user.getLast_at_text()) ? TimeUtils.formatTime(System.currentTimeMillis()) : user.getLast_at_text());
            item.setAddress(TextUtils.isEmpty(user.getAddress()) ? "位置更新中" : user.getAddress());
        } else {
            item.setNickname("我自己");
            item.setLast_at_text(TimeUtils.formatTime(System.currentTimeMillis()));
            item.setAddress("位置更新中");
        }
        // This list is the same instance the adapter holds, so changes here show after
        // notifyDataSetChanged. A recreated view replaces the self row it added before.
        if (users.isEmpty()) {
            users.add(item);
        } else {
            users.set(0, item);
        }
        adapter.notifyDataSetChanged();
        messageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping resets the icon to the read state before opening messages with the last
                // unread result, which may still be null if showResult has not run.
                messageIcon.setBackgroundResource(R.drawable.icon_mesage);
                goTo(MessageActivity.class, commonsResult);
            }
        });
    }

    @Override
    public void requestDataFail(String message) {
        super.requestDataFail(message);
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        refreshLayout.g();
        refreshLayout.h();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference makes showFriendDialog return early once detached.
        activity = null;
        EventBus.getDefault().unregister(this);
        // This removes sticky events for every subscriber on the default bus, not only for this
        // fragment.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }


    public void updateSelfItem(UserSimpleB user) {
        // A null user is ignored; otherwise slot 0 is replaced, or created when the list is empty,
        // and friend rows are left untouched.
        if (user != null) {
            if (users.size() > 0) {
                users.set(0, user);
            } else {
                users.add(user);
            }
            adapter.setData(users);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unregistering happens in onDetach rather than onStop, so onStart can run again while
        // still registered; the check keeps EventBus from rejecting a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventAction(String searchKey) {
        Logger.e("dbg", "onEventAction");
    }

    @Subscribe
    public void onLocaitonEventChange(AMapLocation map) {
        Logger.e("dbg", getClass().getSimpleName() + "onEventAction" + map.getAddress());
        // Location events that arrive while the fragment is not added are dropped, so the self row
        // keeps its older text.
        if (isAdded()) {
            UserSimpleB item = new UserSimpleB();
            item.setNickname("我自己");
            UserDetailP user = AppController.getInstance().getCurrentUser();
            if (user != null) {
                item.setAvatar_small_url(user.getAvatar_small_url());
            }
            // Unlike the other places that build the self row, time and address come from the
            // location fix itself rather than from the stored user.
            item.setLast_at_text(TimeUtils.formatTime(map.getTime()));
            item.setAddress(map.getAddress());

            if (users.size() > 0) {
                users.set(0, item);
            } else {
                users.add(item);
            }
            adapter.setData(users);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void showFriendDialog(final int position) {
        // Without an attached activity there is no context for the dialog, so the manage menu is
        // not shown.
        if (activity == null)
            return;
        final Dialog dialog = new Dialog(activity, R.style.myDialogTheme);
        dialog.setContentView(R.layout.dialog_friend_manage);
        dialog.setCanceledOnTouchOutside(true);

        View change = dialog.findViewById(R.id.layout_change_note);
        View delete = dialog.findViewById(R.id.layout_delete_friend);

        //为两个按钮添加监听器
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertHelper.getInstance().showInputDialog(activity, "温馨提示", "", "好友名字", 0,
                        "取消", "确定", new AlertHelper.AlertListener() {
                            @Override
                            public void onConfirm() {
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onResult(Object obj) {
                                // The position was captured when the menu opened; the user is
                                // looked up again only when the note is submitted, so it reads
                                // whatever row sits at that index then. The input result is cast
                                // to String.
                                UserSimpleB user = adapter.getUser(position);
                                if (user != null)
                                    presenter.updateFriendNote(user.getId(), (String) obj);
                            }
                        });
                // The menu closes as soon as the input dialog opens; the input dialog stays up on
                // its own.
                dialog.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertHelper.getInstance().showConfirmDialog(activity, "温馨提示"
                        , "确认解除好友关系", "取消", "确认", new AlertHelper.AlertListener() {
                            @Override
                            public void onConfirm() {
                                // Deletion only goes to the presenter here; the row leaves the
                                // list later, when showMessage is called with the friend's id.
                                UserSimpleB user = adapter.getUser(position);
                                if (user != null)
                                    presenter.deleteFriend(user.getId());
                                showToast("删除好友" + position);
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onResult(Object obj) {
                            }
                        });
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void showUser(UserP user) {
        // The VIP flag is only ever raised here, never cleared, and only on the cached current
        // user.
        if (user.isIs_vip()) {
            if (AppController.getInstance().getCurrentUser() != null) {
                AppController.getInstance().getCurrentUser().setIs_vip(true);
            }
        }
        // Page 1 rebuilds the list from scratch, self row first and then friends; any later page
        // appends friends after those already loaded.
        if (user.getCurrent_page() == 1) {
            if (!TextUtils.isEmpty(user.getNotice_tag())) {
                noticeTagView.setText(Html.fromHtml(user.getNotice_tag()));
            }
            users.clear();
            UserDetailP currentUser = AppController.getInstance().getCurrentUser();
            // With no current user this item keeps no fields set, but it still takes slot 0, so
            // friends always start at index 1.
            UserSimpleB item = new UserSimpleB();
            if (currentUser != null) {
                item.setAvatar_small_url(currentUser.getAvatar_small_url());
                item.setNickname("我自己");
                item.setLast_at_text(TextUtils.isEmpty(currentUser.getLast_at_text()) ? TimeUtils.formatTime(System.currentTimeMillis())
                        : currentUser.getLast_at_text());
                item.setAddress(currentUser.getAddress());
            }
            users.add(item);
            if (user.getUsers() != null)
                users.addAll(user.getUsers());
            adapter.setData(users);
            adapter.notifyDataSetChanged();

        } else {
            if (user.getUsers() != null)
                users.addAll(user.getUsers());
            adapter.setData(users);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void loadFirstVisibleData() {
        Logger.e("dbg", "onFragmentFirstVisible==" + getClass().getSimpleName());
        // Unread count and friends need a login; banners are requested either way.
        if (AppController.getInstance().isLogin()) {
            presenter.getUnreadCount();
            presenter.getFriendList();
        }
        presenter.getBanners();
    }

    @Override
    public void showResult(CommomsResultP result) {
        commonsResult = result;
        // The icon switches to unread only for a count above zero; a zero count leaves whatever
        // icon is showing.
        if (commonsResult.getUnread_num() > 0) {
            messageIcon.setBackgroundResource(R.drawable.icon_mesage_unread);
        }
    }

    @Override
    public void showMessage(String friendId) {
        // Removes the friend whose id matches, scanning from the end and stopping at the first
        // hit; with no match the list is unchanged but still redrawn.
        for (int i = users.size() - 1; i >= 0; i--) {
            if (friendId.equals(users.get(i).getId())) {
                users.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPair(String friendId, String note) {
        // Same scan as showMessage, but it only sets the note on the matching row.
        for (int i = users.size() - 1; i >= 0; i--) {
            if (friendId.equals(users.get(i).getId())) {
                users.get(i).setFriend_note(note);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again while logged in reloads unread count and friends, but not
        // banners.
        if (!hidden && AppController.getInstance().isLogin()) {
            presenter.getUnreadCount();
            presenter.getFriendList();
        }
    }

    @Override
    public void showBanners(final List<BannerB> banners) {
        // An empty banner list adds no header, so any header set earlier stays in place.
        if (banners.size() == 0) return;
        // Each call inflates a fresh header and points the banner field at the banner inside it,
        // replacing the one found in the fragment layout.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_header_follow, null);
        banner = header.findViewById(R.id.banner);
        banner.setVisibility(View.VISIBLE);
        banner.d(1);
        banner.b(7);
        List<String> datas = new ArrayList<>();
        final List<String> linkUrls = new ArrayList<>();
        // Urls and image paths are added in the same order, so a click position picks the matching
        // url and banner id. The loop variable hides the banner field only inside the loop.
        for (BannerB banner : banners) {
            linkUrls.add(banner.getUrl());
            datas.add(banner.getImage_small_url());
        }
        if (banner != null) {
            // The flag passed depends on whether there is more than one image.
            if (datas.size() > 1)
                banner.a(true);
            else
                banner.a(false);
            banner.a(5000);
            banner.b(datas);
            banner.a(new com.youth.banner.b.a_2() {
                @Override
                public void a(Context context, Object path, ImageView imageView) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Each path is one of the image url strings put into datas above.
                    imageLoader.displayImage((String) path, imageView,
                            24, CornerTransform.CornerType.ALL, R.drawable.ic_launcher, null);
                }
            });

            banner.a(new com.youth.banner.a.b_2() {
                @Override
                public void a(int position) {
                    // ignore repeated clicks within 200 ms
                    if (System.currentTimeMillis() - lastClickTime > 200) {
                        presenter.clickBanner(banners.get(position).getId());
                        presenter.getAppController().getFunctionRouter()
                                .openUrl(linkUrls.get(position));
                    }
                    // The timestamp is updated even for ignored clicks, so steady tapping stays
                    // ignored: clicks at 1000, 1150 and 1300 ms fire only the first, since each
                    // later gap is 150 ms.
                    lastClickTime = System.currentTimeMillis();
                }
            });

            banner.a();
        }
        // The new header is attached only when the adapter already exists.
        if (adapter != null)
            adapter.setHeader(header);

    }

    /**
     * Time of the previous banner click in milliseconds; it starts at 0, so the first click passes
     * the 200 ms check.
     */
    long lastClickTime;
    private ImageLoader imageLoader = new ImageLoader(-1);

    private void addFooter() {
        // Inflated against recyclerView without attaching, so the footer gets layout params suited
        // to the list.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_footer_addfrieds, recyclerView, false);
        footerView = header.findViewById(R.id.layout_add_user);
        TextView numbertip = header.findViewById(R.id.tv_tip);
        // The tip is hidden here even though its left drawable is set on the next line.
        numbertip.setVisibility(View.GONE);
        numbertip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_register_code, 0, 0, 0);
        footerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goTo(AddFriendActvity.class);
            }
        });
        if (adapter != null)
            adapter.setFooter(header);
    }

    void startScaleAnimation(ImageView img) {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(img,
                "scaleX", 1.1f, 1f, 1.1f);
//设置插值器
        translationX.setInterpolator(new LinearInterpolator());
//设置一直重复
        translationX.setRepeatCount(ObjectAnimator.INFINITE);


        ObjectAnimator translationY =
                ObjectAnimator.ofFloat(img, "scaleY", 1.1f, 1f, 1.1f);
        translationY.setRepeatCount(ObjectAnimator.INFINITE);
        translationY.setInterpolator(new LinearInterpolator());
//创建动画集合
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationX).with(translationY);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

}
