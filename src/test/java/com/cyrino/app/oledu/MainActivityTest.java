package com.cyrino.app.oledu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.app.controller.AppController;
import com.app.share.FriendTrackParam;
import com.selrovan.activity.TrackSearchActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Main screen tests. The server already holds the user and one friend, and the first-run consent
 * is skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppHarness {
    private ApiServer.User me;
    private ApiServer.User friend;

    @Before
    public void setUp() throws Exception {
        me = server.addUser("13800000001", "我");
        friend = server.addUser("13800000002", "小红");
        server.befriend(me, friend);
        // With first_run false the splash consent is skipped, as on a later run.
        MMKV.defaultMMKV().putBoolean("first_run", false);
        host().grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The home list: the banner header, then "我自己", then the friends. */
    private RecyclerView home(MainActivity main) throws Exception {
        RecyclerView list = main.findViewById(R.id.recycleview);
        // Position 0 is the banner header, so the friend sits at 2. The wait covers both the item
        // count and the laid-out row.
        waitFor(() -> list.getAdapter().getItemCount() >= 3 && row(list, 2) != null);
        return list;
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_user_name)).getText().toString();
    }

    @Test
    public void theHomeListShowsTheFriendsAndChangesANoteAndAFriendship() throws Exception {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = home(main);
        assertEquals("我自己", name(list, 1));
        assertEquals("小红", name(list, 2));

        row(list, 2).findViewById(R.id.img_setting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_change_note).performClick();
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        find(root(input), EditText.class).setText("妈妈");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The server must hold the new note before the list is checked for it.
        waitFor(() -> "妈妈".equals(me.friends.get(friend.id)));
        waitFor(() -> "妈妈".equals(name(list, 2)));

        row(list, 2).findViewById(R.id.img_setting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_delete_friend).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认解除好友关系", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !me.friends.containsKey(friend.id));
    }

    @Test
    public void aFriendsTrackIsForPaidUsersOnly() throws Exception {
        login("13800000001");
        MainActivity unpaid = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(home(unpaid), 2).performClick();
        Dialog lock = ShadowDialog.getLatestDialog();
        assertNotNull(lock.findViewById(R.id.tv_submit));
        assertNull(host().peekNextStartedActivity());

        server.setVip("13800000001", true);
        // A second MainActivity is built after logging in again, so the paid state is loaded
        // fresh.
        login("13800000001");
        MainActivity paid = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(home(paid), 2).performClick();
        Intent track = host().getNextStartedActivity();
        assertEquals(TrackSearchActivity.class.getName(), track.getComponent().getClassName());
        assertEquals(Long.parseLong(friend.id), ((FriendTrackParam) track.getSerializableExtra("param")).terminalId);
    }

    @Test
    public void loggingInOnTheOpenMainScreenReloadsBothMenus() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView left = main.findViewById(R.id.rv_left_menu);
        RecyclerView mine = main.findViewById(R.id.recy_person_muns);
        // Logged out, each menu has 5 items; after login each has 10. Both change without
        // rebuilding the screen.
        waitFor(() -> left.getAdapter().getItemCount() == 5 && mine.getAdapter().getItemCount() == 5);
        login("13800000001");
        waitFor(() -> left.getAdapter().getItemCount() == 10 && mine.getAdapter().getItemCount() == 10);
    }

    @Test
    public void theRouterSwitchesTabsOnlyForTheHighVersionChannel() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppController.getRouter().openUrl("app://api/gases/list");
        // Without is_high_version the route leaves the home tab selected.
        assertTrue(main.findViewById(R.id.tv_tab_home).isSelected());
        // The flag is read at openUrl time, so changing MMKV is enough to switch the next call's
        // behaviour.
        MMKV.defaultMMKV().putString("ProductChannelsP", "{\"is_high_version\":true}");
        AppController.getRouter().openUrl("app://api/gases/list");
        assertTrue(main.findViewById(R.id.tv_tab_map).isSelected());
        AppController.getRouter().openUrl("app://api/gases/privilege");
        assertTrue(main.findViewById(R.id.tv_tab_mine).isSelected());
    }
}
