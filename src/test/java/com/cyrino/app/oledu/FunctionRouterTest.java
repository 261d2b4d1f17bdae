package com.cyrino.app.oledu;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.activity.WebActivity;
import com.app.controller.AppController;
import com.app.controller.impl.BaseFunctionRouterImpl;
import com.app.share.FriendTrackParam;
import com.selrovan.activity.FriendActivity;
import com.selrovan.activity.ReminderAndDefendActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each route is opened by URL through the app's router, and the test checks what the router
 * started or changed on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionRouterTest extends AppHarness {
    private ApiServer.User me;
    private final BaseFunctionRouterImpl router = AppController.getRouter();

    @Before
    public void setUp() throws Exception {
        me = server.addUser("13800000001", "我");
        // Makes sure the app's router is this package's FunctionRouter, so the tests reach its
        // branches and not only the base router's.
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
        // Read without waiting, so this route must record the settings screen before openUrl
        // returns.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, host().getNextStartedActivity().getAction());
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
        // Each completed video pays 20 gold, so the total is 20 after one video and 40 after two.
        // The second video uses sdk_type=2.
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
        // With no package named com.tencent.mm installed, the route stops at this toast.
        assertEquals("你还未安装微信", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        router.openUrl("app://weixin/auth");
        // Building the started screen is what carries the binding through to the server.
        next();
        waitFor(() -> "openid_wx_user".equals(me.wechatOpenid));
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_user_name)).getText().toString();
    }

    @Test
    public void theFriendsRouteListsThePeopleWhoseRowsOpenTheLockOrTheTrackAndWhoseGearManagesThem() throws Exception {
        ApiServer.User friend = server.addUser("13800000002", "小红");
        server.befriend(me, friend);
        login("13800000001");
        router.openUrl("app://friends");
        FriendActivity screen = (FriendActivity) next();
        RecyclerView list = screen.findViewById(R.id.recycleview);
        // Two rows: the user's own row and one friend.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("我自己", name(list, 0));
        assertEquals("小红", name(list, 1));
        RecyclerView.Adapter adapter = list.getAdapter();
        // A single holder is bound to row 0 and then to row 1. The gear must follow the friend's
        // row and not keep the state of the user's own row.
        RecyclerView.ViewHolder recycled = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(recycled, 0);
        adapter.onBindViewHolder(recycled, 1);
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.img_setting).getVisibility());

        row(list, 1).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        // A user without VIP gets the lock dialog and no screen is started.
        assertNull(host().peekNextStartedActivity());
        server.setVip("13800000001", true);
        // setVip changes only the server. Logging in again makes the app see the new status.
        login("13800000001");
        row(list, 1).performClick();
        // The track is opened for the friend's id, read as a long.
        assertEquals(Long.parseLong(friend.id), ((FriendTrackParam) host().getNextStartedActivity().getSerializableExtra("param")).terminalId);

        row(list, 1).findViewById(R.id.img_setting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_change_note).performClick();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        find(root(input), EditText.class).setText("妈妈");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "妈妈".equals(name(list, 1)));
        row(list, 1).findViewById(R.id.img_setting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_delete_friend).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(me.friends.containsKey(friend.id));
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
