package com.selrovan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.controller.AppController;
import com.app.model.protocol.bean.RemindersB;
import com.cyrino.app.oledu.AppHarness;
import com.cyrino.app.oledu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import apiserver.ApiServer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest extends AppHarness {
    private ApiServer.User me;

    @Before
    public void setUp() throws Exception {
        // Each test acts as this user, logged in. The reminders read below, such as import_day and
        // tip, come with the user from the server.
        me = server.addUser("13800000001", "我");
        login("13800000001");
    }

    private static String title(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.txt_top_center)).getText().toString();
    }

    /** Drags a list shown 300 px high to its end, as a user does to load the next page. */
    private static void scrollToTheEnd(RecyclerView list) {
        // With the list held at 720 by 300 px, a 100000 px drag goes past any end, so the scroll
        // stops on the last row.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 300);
        list.scrollBy(0, 100000);
    }

    @Test
    public void eachRouteOpensItsScreenWithTheRoutesValues() throws Exception {
        String id = me.reminders.get("import_day").id;
        // The query values in the route are what the screen must show.
        AppController.getRouter().openUrl("app://api/reminder/import_day_list?timed_reminder_id=" + id + "&name=结婚纪念日&type=纪念日&image=");
        RemindsyImportActivity imports = (RemindsyImportActivity) next();
        assertEquals("纪念日列表", title(imports));
        assertEquals("结婚纪念日", ((TextView) imports.findViewById(R.id.tv_reminder_name)).getText().toString());
        RemindersB form = (RemindersB) imports.getParam();
        assertEquals(id, form.getId());
        // The form keeps the route's path without its query string.
        assertEquals("app://api/reminder/import_day_list", form.getType_local());
    }

    @Test
    public void theCommemorationDayScreenMarksTheReminderDaysAndOpensAReminder() throws Exception {
        Date now = new Date();
        // Putting the anniversary on the 5th of the current month keeps it in the month the screen
        // opens on.
        me.reminders.get("import_day").date = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(now) + "-05";
        AppController.getRouter().openUrl("app://reminder/commemoration_day");
        RemindDatePageActivity screen = (RemindDatePageActivity) next();
        RecyclerView list = screen.findViewById(R.id.recycleview);
        GridLayout days = screen.findViewById(R.id.grid_days);
        // Two rows and a filled grid mean both the list and the calendar have loaded.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && days.getChildCount() > 0);
        // yyyy年M月 writes a one-digit month without a leading zero.
        assertEquals(new SimpleDateFormat("yyyy年M月", Locale.CHINA).format(now),
                ((TextView) screen.findViewById(R.id.tv_month)).getText().toString());
        Set<String> marked = new HashSet<>();
        for (int i = 0; i < days.getChildCount(); i++) {
            if (days.getChildAt(i).isSelected()) {
                marked.add(((TextView) days.getChildAt(i)).getText().toString());
            }
        }
        // Today is marked as well as the 5th. On the 5th itself the set holds one day, which still
        // matches.
        assertEquals(new HashSet<>(Arrays.asList("5", new SimpleDateFormat("d", Locale.CHINA).format(now))), marked);

        // Row 1 is the anniversary. Tapping it must open that reminder.
        View row = row(list, 1);
        assertEquals("纪念日", ((TextView) row.findViewById(R.id.tv_reminder_type)).getText().toString());
        row.performClick();
        RemindsyImportActivity reminder = (RemindsyImportActivity) next();
        assertEquals(me.reminders.get("import_day").id, ((RemindersB) reminder.getParam()).getId());
    }

    @Test
    public void aWarmTipTimeTypeIsSavedAndComesBackOnTheNextVisit() throws Exception {
        AppController.getRouter().openUrl("app://reminder/warm_tip");
        ReminderAndDefendActivity screen = (ReminderAndDefendActivity) next();
        RadioGroup types = screen.findViewById(R.id.rg_time_types);
        // The four time types load after the screen opens, so the test waits before saving.
        waitFor(() -> types.getChildCount() == 4);
        // Saving with no type chosen must warn and keep the screen open.
        screen.findViewById(R.id.tv_save).performClick();
        waitFor(() -> "请选择提醒时间".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        for (int i = 0; i < types.getChildCount(); i++) {
            if (((RadioButton) types.getChildAt(i)).getText().toString().equals("每天晚上8点")) {
                types.getChildAt(i).performClick();
            }
        }
        screen.findViewById(R.id.tv_save).performClick();
        waitFor(screen::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // A fresh visit must show the saved choice checked.
        AppController.getRouter().openUrl("app://reminder/warm_tip");
        RadioGroup again = next().findViewById(R.id.rg_time_types);
        waitFor(() -> again.getChildCount() == 4);
        assertEquals("每天晚上8点", ((RadioButton) again.findViewById(again.getCheckedRadioButtonId())).getText().toString());
    }

    @Test
    public void theTipListPagesSearchesAndTakesPeopleOff() throws Exception {
        // Twelve people on the tip reminder fill one page of 10 and a second of 2. Only index 3 is
        // named 小红, so the search finds one. Phones run 13900000000 to 13900000011.
        for (int i = 0; i < 12; i++) {
            ApiServer.User person = server.addUser(String.format("139000000%02d", i), i == 3 ? "小红" : "朋友" + i);
            server.befriend(me, person);
            server.addEntry(me, "tip", person);
        }
        AppController.getRouter().openUrl("app://api/reminder/tip_list?timed_reminder_id=" + me.reminders.get("tip").id + "&name=生日提醒&type=生日&image=");
        RemindsyActivity screen = (RemindsyActivity) next();
        assertEquals("生日提醒", ((TextView) screen.findViewById(R.id.tv_reminder_name)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.recycleview);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        scrollToTheEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        scrollToTheEnd(list);
        // A third drag finds no more rows and shows the last-page toast.
        waitFor(() -> "已经是最后一页了".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) screen.findViewById(R.id.edt_search)).setText("小红");
        screen.findViewById(R.id.tv_search).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("小红", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        row(list, 0).findViewById(R.id.img_del).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // Taking 小红 off leaves 11 of the 12 entries on the server.
        assertEquals(11, me.reminders.get("tip").entries.size());
    }
}
