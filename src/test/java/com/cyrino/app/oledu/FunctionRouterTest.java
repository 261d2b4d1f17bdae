package com.cyrino.app.oledu;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.activity.WebActivity;
import com.app.controller.AppController;
import com.app.controller.impl.BaseFunctionRouterImpl;
import com.selrovan.activity.FriendActivity;
import com.selrovan.activity.ReminderAndDefendActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FunctionRouterTest extends AppHarness {
    private ApiServer.User me;
    private final BaseFunctionRouterImpl router = AppController.getRouter();

    @Before
    public void setUp() throws Exception {
        me = server.addUser("13800000001", "我");
        assertTrue(router instanceof FunctionRouter);
    }

    /** A screen in front, as when the user follows a link inside the app. */
    private void inFront() {
        Robolectric.buildActivity(ReminderAndDefendActivity.class).setup();
    }

    @Test
    public void setPermissionOpensTheLocationSettings() {
        inFront();
        router.openUrl("app://set_permission");
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, host().getNextStartedActivity().getAction());
    }

    @Test
    public void aCarNeedsANumericGasId() {
        router.openUrl("app://cars/detail?gas_id=5&oil_no=92");
        assertNull(host().peekNextStartedActivity());
        try {
            router.openUrl("app://cars/detail?gas_id=x");
            fail("a gas_id that is no number is refused");
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void rewardVideosOfBothSdksAreReportedPaidAndLeadToTheirOwnPages() throws Exception {
        login("13800000001");
        inFront();
        router.openUrl("app://reward_video?currency=article_video&ad_id=1");
        waitFor(() -> host().peekNextStartedActivity() != null);
        Intent page = host().getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "/m/ad/reward?currency=article_video", page.getStringExtra(WebActivity.URL));
        assertTrue(me.adReports.contains("show/article_video"));
        assertTrue(me.adReports.contains("complete/article_video"));
        assertEquals(20, me.gold);

        router.openUrl("app://reward_video?currency=task_video&ad_id=2&sdk_type=2");
        waitFor(() -> host().peekNextStartedActivity() != null);
        assertEquals(server.url() + "/m/ad/reward?currency=task_video", host().getNextStartedActivity().getStringExtra(WebActivity.URL));
        assertTrue(me.adReports.contains("complete/task_video"));
        assertEquals(40, me.gold);
    }

    @Test
    public void weChatBindingNeedsTheClientAndBindsTheAccount() throws Exception {
        login("13800000001");
        inFront();
        router.openUrl("app://weixin/auth");
        assertEquals("你还未安装微信", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        router.openUrl("app://weixin/auth");
        next();
        waitFor(() -> "openid_wx_user".equals(me.wechatOpenid));
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theFriendsRouteListsTheUserThenThePeopleTheyCareAbout() throws Exception {
        server.befriend(me, server.addUser("13800000002", "小红"));
        login("13800000001");
        router.openUrl("app://friends");
        FriendActivity screen = (FriendActivity) next();
        RecyclerView list = screen.findViewById(R.id.recycleview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("我自己", ((TextView) row(list, 0).findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("小红", ((TextView) row(list, 1).findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void whatNoBranchHandlesFallsThroughToTheBaseRouter() {
        router.openUrl("app://nothing");
        assertNull(host().peekNextStartedActivity());
        router.openUrl("/m/products");
        assertEquals(server.url() + "/m/products", host().getNextStartedActivity().getStringExtra(WebActivity.URL));
        router.openUrl("url://m/help/guide");
        assertEquals(server.url() + "/m/help/guide", host().getNextStartedActivity().getStringExtra(WebActivity.URL));
        router.openUrl("https://example.org/");
        assertEquals("https://example.org/", host().getNextStartedActivity().getStringExtra(WebActivity.URL));
    }
}
