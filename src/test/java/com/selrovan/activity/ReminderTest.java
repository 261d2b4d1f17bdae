package com.selrovan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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

import apiserver.ApiServer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest extends AppHarness {
    private ApiServer.User me;

    @Before
    public void setUp() throws Exception {
        me = server.addUser("13800000001", "我");
        login("13800000001");
    }

    private static String title(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.txt_top_center)).getText().toString();
    }

    /** Drags a list shown 300 px high to its end, as a user does to load the next page. */
    private static void scrollToTheEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 300);
        list.scrollBy(0, 100000);
    }

    @Test
    public void eachRouteOpensItsScreenWithTheRoutesValues() throws Exception {
        String id = me.reminders.get("import_day").id;
        AppController.getRouter().openUrl("app://api/reminder/import_day_list?timed_reminder_id=" + id + "&name=结婚纪念日&type=纪念日&image=");
        RemindsyImportActivity imports = (RemindsyImportActivity) next();
        assertEquals("纪念日列表", title(imports));
        assertEquals("结婚纪念日", ((TextView) imports.findViewById(R.id.tv_reminder_name)).getText().toString());
        RemindersB form = (RemindersB) imports.getParam();
        assertEquals(id, form.getId());
        assertEquals("app://api/reminder/import_day_list", form.getType_local());

        AppController.getRouter().openUrl("app://reminder/warm_tip");
        assertEquals("温馨提醒", title(next()));
        AppController.getRouter().openUrl("app://reminder/commemoration_day");
        assertTrue(next() instanceof RemindDatePageActivity);
    }

    @Test
    public void theTipListPagesSearchesAndTakesPeopleOff() throws Exception {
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
        waitFor(() -> "已经是最后一页了".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) screen.findViewById(R.id.edt_search)).setText("小红");
        screen.findViewById(R.id.tv_search).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("小红", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        row(list, 0).findViewById(R.id.img_del).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(11, me.reminders.get("tip").entries.size());
    }
}
