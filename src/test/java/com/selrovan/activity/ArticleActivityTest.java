package com.selrovan.activity;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.controller.AppController;
import com.cyrino.app.oledu.AppHarness;
import com.cyrino.app.oledu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest extends AppHarness {
    private ApiServer.User me;

    @Before
    public void setUp() throws Exception {
        me = server.addUser("13800000001", "我");
        login("13800000001");
    }

    /** A finger dragged up over the list's end, as a user pulls for more. */
    private static void dragUp(SmartRefreshLayout layout) {
        layout.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 720, 30000);
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 25000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 300, 1000, 0));
    }

    private ArticleActivity buildArticles() throws Exception {
        AppController.getRouter().openUrl("app://line/articles?currency=article");
        return (ArticleActivity) next();
    }

    @Test
    public void theCategoriesAndTheirArticlesLoadPageByPage() throws Exception {
        ArticleActivity screen = buildArticles();
        LinearLayout tabs = screen.findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getChildCount() == 6);
        assertEquals("推荐", ((TextView) tabs.getChildAt(0)).getText().toString());
        waitFor(() -> {
            ListView list = screen.findViewById(R.id.listview);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 10;
        });
        ListView list = screen.findViewById(R.id.listview);
        dragUp(screen.findViewById(R.id.refreshLayout));
        waitFor(() -> list.getAdapter().getCount() == 20);
    }

    @Test
    public void theReadingRewardIsPaidOnlyAfterTheServersCountdown() throws Exception {
        ArticleActivity screen = buildArticles();
        TextView get = screen.findViewById(R.id.txt_get);
        waitFor(() -> get.getText().toString().contains("后可"));
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        get.performClick();
        waitFor(() -> "阅读时间还不够，请继续阅读".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, me.gold);

        me.countdownEnd = System.currentTimeMillis() - 1;
        get.performClick();
        waitFor(() -> me.gold == 10);
        waitFor(() -> screen.findViewById(R.id.layout_get).getVisibility() == View.VISIBLE);
        assertEquals("恭喜你获得10金豆", ((TextView) screen.findViewById(R.id.txt_golden_bean)).getText().toString());
    }

    @Test
    public void theSignInToastShowsItsTextsAndItsButtonOpensTheUrl() throws Exception {
        buildArticles();
        AppController.getRouter().openUrl("app://sign_in/toast?title=每日签到&desc=今天还没有签到哦&reward=10金豆"
                + "&button=去签到&ad_id=gdt_sign_in&sdk_type=2&url=app://make_money/task");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("每日签到", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("10金豆", ((TextView) dialog.findViewById(R.id.tv_reword)).getText().toString());
        TextView button = dialog.findViewById(R.id.tv_make_money);
        assertEquals("去签到", button.getText().toString());
        button.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(TaskActivity.class.getName(), nextName());
    }
}
