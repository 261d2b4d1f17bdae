package com.selrovan.activity;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.controller.AppController;
import com.cyrino.app.oledu.AppHarness;
import com.cyrino.app.oledu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest extends AppHarness {
    private ApiServer.User me;

    @Before
    public void setUp() throws Exception {
        // No login here. Each test logs in itself, and the first does so only after setting the
        // gold.
        me = server.addUser("13800000001", "我");
    }

    private TaskActivity open() throws Exception {
        AppController.getRouter().openUrl("app://make_money/task");
        return (TaskActivity) next();
    }

    @Test
    public void signingInRaisesTheGoldAndTheVideoDayReportsItsFinish() throws Exception {
        // Worked numbers: 5 gold, plus 10 for signing in gives 15, plus 30 for the video gives 45.
        me.gold = 5;
        login("13800000001");
        TaskActivity screen = open();
        TextView box = screen.findViewById(R.id.tv_sign_box);
        TextView gold = screen.findViewById(R.id.tv_current_gold);
        RecyclerView days = screen.findViewById(R.id.recyclerView_sign);
        waitFor(() -> "5".equals(gold.getText().toString()) && days.getAdapter().getItemCount() == 7);

        box.performClick();
        waitFor(() -> me.gold == 15);
        // Wait for the dialog that holds the amount, not just any latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_amount) != null);
        Dialog signed = ShadowDialog.getLatestDialog();
        assertEquals("10", ((TextView) signed.findViewById(R.id.tv_amount)).getText().toString());
        signed.findViewById(R.id.img_close).performClick();
        waitFor(() -> "15".equals(gold.getText().toString()));

        // A second tap on the box plays the sign-in video. Both its show and its finish must be
        // reported.
        box.performClick();
        waitFor(() -> me.adReports.contains("finish/sign_video"));
        assertTrue(me.adReports.contains("show/sign_video"));
        waitFor(() -> me.gold == 45);
    }

    @Test
    public void claimingWhenLoggedOutGoesToLogin() throws Exception {
        login("13800000001");
        TaskActivity screen = open();
        RecyclerView days = screen.findViewById(R.id.recyclerView_sign);
        waitFor(() -> days.getAdapter().getItemCount() == 7 && row(days, 0) != null);
        // Only the app's user is cleared, after the days have loaded, so the list is still there
        // to tap.
        AppController.getInstance().setCurrentUser(null);
        row(days, 0).performClick();
        assertEquals(ThirdAuthActivity.class.getName(), nextName());
        // No gold may be given when the tap goes to login.
        assertEquals(0, me.gold);
    }
}
