package com.selrovan.activity;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.controller.AppController;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.JsonObject;
import com.cyrino.app.oledu.AppHarness;
import com.cyrino.app.oledu.MainActivity;
import com.cyrino.app.oledu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;

import static org.junit.Assert.*;

/**
 * Article list, reading reward and sign-in tests for a logged-in user on the test server.
 */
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
        // A height of 30000 px lays out every row. The finger goes down at y=25000 and up at
        // y=1000, a 24000 px upward drag in 100 ms past the end of the list.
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
        // Six category tabs, with "推荐" first.
        waitFor(() -> tabs.getChildCount() == 6);
        assertEquals("推荐", ((TextView) tabs.getChildAt(0)).getText().toString());
        waitFor(() -> {
            ListView list = screen.findViewById(R.id.listview);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 10;
        });
        ListView list = screen.findViewById(R.id.listview);
        dragUp(screen.findViewById(R.id.refreshLayout));
        // The second page appends 10 more rows to the first 10.
        waitFor(() -> list.getAdapter().getCount() == 20);
    }

    /** The article list once its first page and its ads are in. */
    private ListView firstPage() throws Exception {
        ArticleActivity screen = buildArticles();
        waitFor(() -> {
            ListView list = screen.findViewById(R.id.listview);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 10;
        });
        return screen.findViewById(R.id.listview);
    }

    @Test
    public void aPageWithoutAnAdIdIsShownAtOnce() throws Exception {
        // Set through reflection before firstPage() builds the screen, so the first load already
        // sees the empty ad id.
        Field data = ApiServer.class.getDeclaredField("data");
        data.setAccessible(true);
        ((JsonObject) data.get(server)).addProperty("article_ad_id", "");
        ListView list = firstPage();
        waitFor(() -> list.getChildCount() > 0);
    }

    @Test
    public void anAdRowRecycledForAnotherAdShowsThatAd() throws Exception {
        ListView list = firstPage();
        // Positions 2 and 5 hold ads.
        waitFor(() -> list.getAdapter().getItem(5) instanceof TTNativeExpressAd);
        View first = list.getAdapter().getView(2, null, list);
        View second = list.getAdapter().getView(5, null, list);
        View ad = ((TTNativeExpressAd) list.getAdapter().getItem(2)).getExpressAdView();
        assertSame(ad, ((ViewGroup) first.findViewById(R.id.view_ad)).getChildAt(0));
        // Rebinding the row built for position 5 to position 2 must reuse that view and move ad
        // 2's view into it.
        assertSame(second, list.getAdapter().getView(2, second, list));
        assertSame(ad, ((ViewGroup) second.findViewById(R.id.view_ad)).getChildAt(0));
    }

    @Test
    public void theReadingRewardIsPaidOnlyAfterTheServersCountdown() throws Exception {
        ArticleActivity screen = buildArticles();
        TextView get = screen.findViewById(R.id.txt_get);
        waitFor(() -> get.getText().toString().contains("后可"));
        // 31 seconds pass on the looper clock only. The server compares countdownEnd with wall
        // time, so it still refuses.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        get.performClick();
        waitFor(() -> "阅读时间还不够，请继续阅读".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, me.gold);

        // Puts the server's countdown in the past on wall time, so the next claim is paid.
        me.countdownEnd = System.currentTimeMillis() - 1;
        get.performClick();
        // Reading pays 10 gold.
        waitFor(() -> me.gold == 10);
        waitFor(() -> screen.findViewById(R.id.layout_get).getVisibility() == View.VISIBLE);
        assertEquals("恭喜你获得10金豆", ((TextView) screen.findViewById(R.id.txt_golden_bean)).getText().toString());
    }

    /** The sign-in dialog that the main screen opens for a user who has not signed in today. */
    private static Dialog signInDialog() throws Exception {
        MMKV.defaultMMKV().putBoolean("first_run", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog[] shown = {null};
        // Earlier sign-in dialogs stay in the shown list, so only one that is still showing and
        // has tv_reword counts.
        waitFor(() -> (shown[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.tv_reword) != null).findFirst().orElse(null)) != null);
        return shown[0];
    }

    @Test
    public void theSignInDialogShowsWhatTheSignInPaysOnDayOneAndTwo() throws Exception {
        Dialog dayOne = signInDialog();
        assertEquals("10金豆", ((TextView) dayOne.findViewById(R.id.tv_reword)).getText().toString());
        dayOne.findViewById(R.id.img_close).performClick();

        // Day number since the epoch in UTC: 1,700,000,000,000 ms / 86,400,000 = 19675.
        // Subtracting 1 marks yesterday as signed, which makes today day two.
        me.signedDays.add(System.currentTimeMillis() / 86400000L - 1);
        Dialog dayTwo = signInDialog();
        assertEquals("每日签到", ((TextView) dayTwo.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("20金豆", ((TextView) dayTwo.findViewById(R.id.tv_reword)).getText().toString());
        dayTwo.findViewById(R.id.tv_make_money).performClick();
        assertFalse(dayTwo.isShowing());
        // "赚钱" closes the dialog and opens the task screen.
        TaskActivity tasks = (TaskActivity) next();
        tasks.findViewById(R.id.tv_sign_box).performClick();
        // Signing in from the task screen pays the day-two 20 gold.
        waitFor(() -> me.gold == 20);
    }
}
