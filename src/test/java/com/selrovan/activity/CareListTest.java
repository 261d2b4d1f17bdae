package com.selrovan.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.controller.AppController;
import com.cyrino.app.oledu.AppHarness;
import com.cyrino.app.oledu.R;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test here starts logged in as "我", whose only friend is "小红".
 */
@RunWith(RobolectricTestRunner.class)
public class CareListTest extends AppHarness {
    private ApiServer.User me;
    private ApiServer.User friend;

    @Before
    public void setUp() throws Exception {
        me = server.addUser("13800000001", "我");
        friend = server.addUser("13800000002", "小红");
        server.befriend(me, friend);
        login("13800000001");
    }

    /**
     * Waits until the adapter exists and holds exactly count rows. After a delete it therefore
     * also waits for the row to go.
     */
    private static RecyclerView listed(Activity screen, int id, int count) throws Exception {
        RecyclerView list = screen.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void emergencyContactsAreAddedDeletedAndToldOfAnSos() throws Exception {
        // With the field empty, the confirm only shows a toast and the screen stays open.
        AddEmergencyContactsActivity byNumber = Robolectric.buildActivity(AddEmergencyContactsActivity.class).setup().get();
        byNumber.findViewById(R.id.tv_confirm_add_contacts).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) byNumber.findViewById(R.id.et_emergency_contact)).setText("139 0000 0003");
        byNumber.findViewById(R.id.tv_confirm_add_contacts).performClick();
        // A number typed with spaces is still accepted, and the screen finishes.
        waitFor(byNumber::isFinishing);

        AttentionActivity fromList = Robolectric.buildActivity(AttentionActivity.class).setup().get();
        // The attention list has one row here, the one friend, so row 0 is "小红".
        row(listed(fromList, R.id.recycler_view_attention_list, 1), 0).performClick();
        fromList.findViewById(R.id.tv_attention_confirm_add).performClick();
        waitFor(fromList::isFinishing);
        // Two contacts now: one added by number and one picked from the friend list.
        assertEquals(2, me.emergencyContacts.size());

        AppController.getRouter().openUrl("app://sos");
        EmergencyActivity screen = (EmergencyActivity) next();
        // The list shows one row more than the server holds contacts: 3 rows for 2 contacts, and 2
        // rows for 1 contact after the delete.
        RecyclerView contacts = listed(screen, R.id.recycleview, 3);
        row(contacts, 0).findViewById(R.id.iv_quick_police_delete).performClick();
        listed(screen, R.id.recycleview, 2);
        assertEquals(1, me.emergencyContacts.size());
        screen.findViewById(R.id.tv_sos).performClick();
        // One SOS press must count as exactly one help request on the server.
        waitFor(() -> me.helpRequests == 1);
    }

    @Test
    public void theGuardListAddsAPersonAndTheDetailsListTheirApps() throws Exception {
        // The route carries the id of the user's "apply" reminder.
        AppController.getRouter().openUrl("app://api/reminder/apply_user_list?timed_reminder_id=" + me.reminders.get("apply").id);
        AppDefendFriendActivity screen = (AppDefendFriendActivity) next();
        waitFor(() -> screen.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.layout_add_action).performClick();
        // peek leaves the intent queued for next(). Keeping it lets the result at the
        // receiveResult call answer that same request.
        Intent pick = shadowOf(screen).peekNextStartedActivity();
        AttentionActivity attention = (AttentionActivity) next();
        row(listed(attention, R.id.recycler_view_attention_list, 2), 1).performClick();
        attention.findViewById(R.id.tv_attention_confirm_add).performClick();
        waitFor(attention::isFinishing);
        assertEquals(1, me.reminders.get("apply").entries.size());

        // These server changes come after the screen has loaded. They appear only once the result
        // below makes it load again.
        ApiServer.User brother = server.addUser("13800000003", "小明");
        server.befriend(me, brother);
        server.addEntry(me, "apply", brother);
        server.addApps(friend, "微信", "抖音");
        server.addApps(brother, "支付宝");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, null);
        // 3 rows for the 2 server entries, the one picked above and the brother.
        RecyclerView guarded = listed(screen, R.id.recycleview, 3);
        // Row 1 is the brother, with one app. Row 0 is "小红", with two apps in the order they were
        // added.
        row(guarded, 1).performClick();
        assertEquals(Arrays.asList("支付宝"), apps((AppDefendDetailsActivity) next(), 1));
        row(guarded, 0).performClick();
        AppDefendDetailsActivity details = (AppDefendDetailsActivity) next();
        assertEquals(Arrays.asList("微信", "抖音"), apps(details, 2));
        details.findViewById(R.id.tv_del).performClick();
        waitFor(details::isFinishing);
        // Deleting from the details screen removes one of the two entries, leaving 1.
        assertEquals(1, me.reminders.get("apply").entries.size());
    }

    /**
     * Returns the tv_name texts of the first count rows, after waiting for exactly count rows.
     */
    private static List<String> apps(AppDefendDetailsActivity details, int count) throws Exception {
        RecyclerView list = listed(details, R.id.recycleview, count);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void theLowBatteryListSwitchesAndDeletesOnTheServer() throws Exception {
        // The entry is kept so the test can watch its isReminder field change on the server.
        ApiServer.Entry entry = server.addEntry(me, "power_low", friend);
        AppController.getRouter().openUrl("app://api/reminder/power_low_list?timed_reminder_id=" + me.reminders.get("power_low").id);
        BatteryRemindActivity screen = (BatteryRemindActivity) next();
        RecyclerView list = listed(screen, R.id.recycleview, 1);
        assertEquals("小红", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        ((SwitchButton) row(list, 0).findViewById(R.id.switchbutton)).toggle();
        waitFor(() -> entry.isReminder == 0);
        row(list, 0).findViewById(R.id.img_del).performClick();
        listed(screen, R.id.recycleview, 0);
        assertTrue(me.reminders.get("power_low").entries.isEmpty());
    }

    @Test
    public void theSafeAreaListShowsItsPlacesAndDeletesOne() throws Exception {
        ApiServer.Entry entry = server.addEntry(me, "position", friend);
        // Set on the server before the screen opens, so the first load already carries them.
        entry.name = "家";
        entry.address = "北京市东城区";
        AppController.getRouter().openUrl("app://api/reminder/position_list?timed_reminder_id=" + me.reminders.get("position").id);
        LocationAppointFriendActivity screen = (LocationAppointFriendActivity) next();
        RecyclerView list = listed(screen, R.id.recycleview, 1);
        assertEquals("北京市东城区", ((TextView) row(list, 0).findViewById(R.id.tv_address)).getText().toString());
        row(list, 0).findViewById(R.id.img_del).performClick();
        listed(screen, R.id.recycleview, 0);
        assertTrue(me.reminders.get("position").entries.isEmpty());
    }
}
