/*
 * Shows the personal page: the user's avatar, nickname and VIP unlock state, plus a menu list. The
 * presenter is created lazily by getPresenter and drives loading. loadMenus runs when the view is
 * created and when a matching EventBus string arrives. loadUserDetail runs on every resume, and
 * results come back through showUserDetail, showMenus and showShareDetails. onVisibleChanged also
 * re-applies the VIP texts from the cached current user whenever the page becomes visible.
 */
package com.selrovan.frament;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.camera.BaseFragment2;
import com.app.controller.AppController;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.MenuB;
import com.app.model.protocol.bean.ShareDetailsP;
import com.app.presenter.BasePresenter;
import com.app.presenter.ImageLoader;
import com.app.utils.Navigator;
import com.app.utils.TimeUtils;
import com.app.views.CircleImageView;
import com.app.ui.ToastUtil;
import com.cyrino.app.oledu.R;
import com.umeng.loginshare.ShareListener;
import com.umeng.loginshare.ThirdManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrovan.adapter.PersonalMenuAdapter;
import com.selrovan.event.EventKeys;
import com.selrovan.activity.EditProfileActivity;
import com.selrovan.iview.ShareView;
import com.selrovan.presenter.PersonalPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class PersonalFragment extends BaseFragment2 implements View.OnClickListener, ShareView {

    private PersonalPresenter presenter;
    private static final int REQUEST_CODE_ACTIVITY = 301;

    private View infoView, functionView;
    private RecyclerView menuList;
    private PersonalMenuAdapter menuAdapter;
    private CircleImageView avatarView;
    private TextView phoneText, unlockOneText, unlockTwoText, discountUnlockText, loginHintText;
    private ImageLoader imageLoader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BasePresenter getPresenter() {
        // Creates the presenter once and reuses it afterwards; the presenter field is filled only
        // here.
        if (presenter == null) {
            presenter = new PersonalPresenter(this);
        }
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageLoader = new ImageLoader(-1);
        infoView = view.findViewById(R.id.view_person_information);
        avatarView = view.findViewById(R.id.image_person_av);
        phoneText = view.findViewById(R.id.txt_person_phone);
        loginHintText = view.findViewById(R.id.txt_person_loginout_hint);
        functionView = view.findViewById(R.id.view_person_function);
        menuList = view.findViewById(R.id.recy_person_muns);
        unlockOneText = view.findViewById(R.id.person_function_one);
        unlockTwoText = view.findViewById(R.id.person_function_two);
        discountUnlockText = view.findViewById(R.id.person_function_discount_unlocking);
        menuAdapter = new PersonalMenuAdapter();
        // The list never scrolls by itself.
        LinearLayoutManager managers = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        menuList.setLayoutManager(managers);
        menuList.setAdapter(menuAdapter);
        functionView.setVisibility(View.VISIBLE);
        // Assumes getPresenter has already run so that the presenter field is set.
        presenter.loadMenus();
        // Registered per view and unregistered in onDestroyView, so a recreated view registers
        // again without a double registration.
        EventBus.getDefault().register(this);
    }

    /**
     * The logged-in user changed: the menu rows are fetched again.
     */
    @Subscribe
    public void onMenuEvent(String event) {
        // Every String posted on the default bus reaches this method; only the matching key
        // reloads the menus.
        if (EventKeys.EVENT_UPDATE_REMINDER_MENU.equals(event)) {
            presenter.loadMenus();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the user detail again on each resume, so profile edits show once the user
        // returns.
        presenter.loadUserDetail();
    }


    //[start]事件
    @Override
    protected void setViewListeners() {
        super.setViewListeners();
        discountUnlockText.setOnClickListener(this);
        infoView.setOnClickListener(this);
    }

    @Override
    public void showUserDetail(UserDetailP userDetailP) {

        // With no user, a login prompt is shown and the method returns early. Avatar and unlock
        // texts keep whatever they showed before.
        if (userDetailP == null) {
            phoneText.setText("立即登录");
            loginHintText.setVisibility(View.VISIBLE);
            return;
        } else {
            loginHintText.setVisibility(View.GONE);
        }
        //头像布局
        if (!TextUtils.isEmpty(userDetailP.getAvatar_url())) {
            imageLoader.displayImage(userDetailP.getAvatar_url(), avatarView);
        }
        phoneText.setText(userDetailP.getNickname());
        if (userDetailP.isIs_vip()) {
            unlockOneText.setText("功能已解锁");
            // The expiry line is written only for a positive timestamp; otherwise unlockTwoText
            // keeps its earlier text.
            if (userDetailP.getVip_expire_at() > 0) {
                unlockTwoText.setText("到期时间：" + TimeUtils.formatDate(userDetailP.getVip_expire_at()));
            }
            discountUnlockText.setVisibility(View.GONE);
        } else {
            unlockOneText.setText("功能未解锁");
            unlockTwoText.setText("解锁后享用更多使用权益");
            discountUnlockText.setText("优惠解锁");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.person_function_discount_unlocking) {
            Navigator.openUrl("/m/products");
        } else if (v.getId() == R.id.view_person_information) {
            // A logged-in user opens the profile editor; anyone else goes to the login screen.
            if (AppController.getUserController().isLogin()) {
                goTo(EditProfileActivity.class);
            } else {
                presenter.getAppManager().getLoginRouter().toLogin("", "");
            }

        }

    }

    private static final int REQUEST_CODE_LOCATION_SETTINGS = 1315;

    private void openLocationSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS);
    }

    private LocationManager locationManager;

    @Override
    public void showShareDetails(ShareDetailsP shareDetailsP) {
        // Sharing needs the WEIXIN app. Without it the user gets a toast; with it, each share
        // report from the SDK callback is passed to the presenter.
        if (!ThirdManager.getInstance().installApp(getActivity(), SHARE_MEDIA.WEIXIN)) {
            ToastUtil.getInstance().showCenterToast(getActivity(), "请先安装此app!");
        } else {
            ThirdManager.getInstance().shareInfo(getActivity(), SHARE_MEDIA.WEIXIN, shareDetailsP, new ShareListener() {
                @Override
                public void shareReport(int shareSource, int platform, int action) {
                    presenter.shareReport(shareSource, platform, action);
                }
            });
        }
    }

//[end]事件

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        if (isVisibleToUser) {
            UserDetailP userDetailP = AppController.getUserController().getCurrentUser();
            // Skips the update for no user, a non-VIP user, or before the views exist. In those
            // cases the page is left as showUserDetail last set it.
            if (userDetailP == null || !userDetailP.isIs_vip() || unlockOneText == null) {
                return;
            }
            unlockOneText.setText("功能已解锁");
            if (userDetailP.getVip_expire_at() > 0) {
                unlockTwoText.setText("到期时间：" + TimeUtils.formatDate(userDetailP.getVip_expire_at()));
            }
            discountUnlockText.setVisibility(View.GONE);
            // Hides the whole function area for a VIP user whose show-vip-info flag is false.
            if (!userDetailP.isShow_vip_info()) {
                functionView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showMenus(List<MenuB> menus) {
        // The adapter is null until onViewCreated, so menus delivered earlier are dropped.
        if (menuAdapter != null) {
            menuAdapter.setMenus(menus);
        }
    }

}
