package com.cyrino.app.oledu;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.app.activity.YWBaseActivity;
import com.app.controller.AppController;
import com.app.controller.DataCallback;
import com.app.model.protocol.AdSingInP;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.MenuB;
import com.app.model.protocol.bean.PosterB;
import com.app.presenter.BasePresenter;
import com.selrovan.adapter.LeftMenuAdapter;
import com.selrovan.dialog.DialogManager;
import com.selrovan.dialog.PosterDialog;
import com.selrovan.event.EventKeys;
import com.selrovan.frament.FollowFragment;
import com.selrovan.frament.LocationMapFragment;
import com.selrovan.frament.PersonalFragment;
import com.selrovan.iview.MainView;
import com.selrovan.presenter.MainPresenter;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * The main screen: the tabs (the people the user cares about, the map, the personal page), the
 * menu, and the device's position, which is reported to the server and posted to the tabs.
 */
public class MainActivity extends YWBaseActivity implements MainView {
    private MainPresenter presenter;
    private Fragment[] tabs;
    private TextView[] tabViews;
    private TextView unreadView;
    private RecyclerView menuList;
    private LeftMenuAdapter menuAdapter;
    private AMapLocationClient locationClient;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // Layout is set before super.onCreateContent, the order every screen here follows.
        setContentView(R.layout.activity_main);
        super.onCreateContent(savedInstanceState);
        unreadView = findViewById(R.id.tv_unread);
        menuList = findViewById(R.id.rv_left_menu);
        menuList.setLayoutManager(new LinearLayoutManager(this));
        menuAdapter = new LeftMenuAdapter();
        // Picking a menu item hides the menu.
        menuAdapter.setClickListener(() -> menuList.setVisibility(View.GONE));
        menuList.setAdapter(menuAdapter);
        // The menu icon toggles the menu list.
        setLeftIcon(R.drawable.icon_menu, v -> menuList.setVisibility(menuList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // Order matches tabViews and the events: index 1 is the map, 2 the personal page.
        tabs = new Fragment[]{new FollowFragment(), new LocationMapFragment(), new PersonalFragment()};
        tabViews = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_map), findViewById(R.id.tv_tab_mine)};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment tab : tabs) {
            // All tabs are added hidden once, so selectTab only shows and hides them and never
            // re-creates a fragment.
            transaction.add(R.id.fl_main, tab).hide(tab);
        }
        // Synchronous commit, so the tabs are attached before selectTab(0) starts its own
        // transaction.
        transaction.commitNow();
        for (int i = 0; i < tabViews.length; i++) {
            final int index = i;
            tabViews[i].setOnClickListener(v -> selectTab(index));
        }
        selectTab(0);
        // Registered after the tabs exist, since events call selectTab; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        presenter.loadMenus();
        presenter.loadPoster();
        if (AppController.getInstance().isLogin()) {
            presenter.loadUserData();
        }
        // The flag is only read here, so the privacy infos load on every launch until something
        // else clears it.
        if (MMKV.defaultMMKV().getBoolean("first_run", true)) {
            presenter.loadPrivacyInfos();
        }
        // Started last, once the tabs and the presenter's loads are in place.
        startLocation();
    }

    @Override
    protected BasePresenter getPresenter() {
        // Created on first call; later calls return the same instance.
        if (presenter == null) {
            presenter = new MainPresenter(this);
        }
        return presenter;
    }

    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i == index) {
                transaction.show(tabs[i]);
            } else {
                transaction.hide(tabs[i]);
            }
            // Each tab label's selected state follows the shown tab.
            tabViews[i].setSelected(i == index);
        }
        transaction.commitNow();
        // Title is the selected tab's label.
        setTitle(tabViews[index].getText().toString());
    }

    /**
     * The router asks for a tab by event; a change of the logged-in user reloads the menu.
     */
    @Subscribe
    public void onTabEvent(String event) {
        // No event selects tab 0; unknown strings are ignored.
        if (EventKeys.EVENT_HOME_TAB_POSITION_1.equals(event)) {
            selectTab(1);
        } else if (EventKeys.EVENT_HOME_TAB_POSITION_2.equals(event)) {
            selectTab(2);
        } else if (EventKeys.EVENT_UPDATE_REMINDER_MENU.equals(event)) {
            presenter.loadMenus();
        }
    }

    /**
     * Follows the device's position while the app runs, once the user allows it.
     */
    private void startLocation() {
        // Without the permission, ask and return; onGranted calls this again, which re-checks
        // before starting.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            setOnRequestPermissionInterface(new PermissionCallback() {
                @Override
                public void onGranted() {
                    startLocation();
                }

                @Override
                public void onDenied() {
                    // After a denial location stays off, since only onCreateContent and onGranted
                    // call startLocation.
                    showToast("未开启定位权限，无法更新位置");
                }
            });
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 300);
            return;
        }
        locationClient = new AMapLocationClient(this);
        locationClient.setLocationOption(new AMapLocationClientOption()
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy).setInterval(30000));
        locationClient.setLocationListener(this::onLocation);
        locationClient.startLocation();
    }

    /**
     * A fix is kept as the last position, reported, and once reported posted to the tabs.
     */
    private void onLocation(final AMapLocation location) {
        // A fix with a non-zero error code is dropped and the last position is kept.
        if (location.getErrorCode() != 0) {
            return;
        }
        // Stored before the login check, so it is kept even when logged out.
        com.amap.trackdemo.a.LastLocation.latitude = location.getLatitude();
        com.amap.trackdemo.a.LastLocation.longitude = location.getLongitude();
        // Logged out: posted at once, with no report.
        if (!AppController.getInstance().isLogin()) {
            EventBus.getDefault().post(location);
            return;
        }
        // Logged in: the tabs get the fix only from the report's callback, whose result is not
        // checked.
        AppController.getInstance().reportLocation(location.getLatitude(), location.getLongitude(), location.getAddress(),
                new DataCallback<GeneralResultP>() {
                    @Override
                    public void dataCallback(GeneralResultP data) {
                        EventBus.getDefault().post(location);
                    }
                });
    }

    @Override
    public void getUnreadMsg(CommomsResultP commomsResultP) {
        unreadView.setText(String.valueOf(commomsResultP.getUnread_num()));
        // Hidden when the count is 0 or less.
        unreadView.setVisibility(commomsResultP.getUnread_num() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getMenuList(List<MenuB> list) {
        menuAdapter.setMenus(list);
    }

    @Override
    public void showAdSign(AdSingInP adSingInP) {
        // An empty url opens nothing.
        if (!TextUtils.isEmpty(adSingInP.getUrl())) {
            AppController.getRouter().openUrl(adSingInP.getUrl());
        }
    }

    @Override
    public void poster(PosterB posterB) {
        new PosterDialog(this).showPoster(posterB);
    }

    @Override
    public void getUserSuccess(UserDetailP userDetailP) {
        AppController.getInstance().setCurrentUser(userDetailP);
    }

    @Override
    public void getPrivacyInfosSuccess(String data) {
        DialogManager.getInstance().showPrivacyDialog(this, data);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The client exists only if the permission was granted while this screen lived.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }
}
