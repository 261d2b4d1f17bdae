package com.selrovan.activity;

import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.app.activity.WebActivity;
import com.app.controller.AppController;
import com.cyrino.app.oledu.AppHarness;
import com.cyrino.app.oledu.MainActivity;
import com.cyrino.app.oledu.R;
import com.tencent.mmkv.MMKV;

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

/**
 * setUp creates the user but does not log in; each test that needs a session logs in itself.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageTest extends AppHarness {
    private ApiServer.User me;

    @Before
    public void setUp() throws Exception {
        me = server.addUser("13800000001", "我");
        // Set before any MainActivity is built in these tests.
        MMKV.defaultMMKV().putBoolean("first_run", false);
        host().grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private MainActivity personalTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_mine).performClick();
        return main;
    }

    @Test
    public void theTabShowsTheUserTheLockAndTheServersMenus() throws Exception {
        login("13800000001");
        MainActivity main = personalTab();
        TextView name = main.findViewById(R.id.txt_person_phone);
        waitFor(() -> "我".equals(name.getText().toString()));
        assertEquals("功能未解锁", ((TextView) main.findViewById(R.id.person_function_one)).getText().toString());
        RecyclerView menus = main.findViewById(R.id.recy_person_muns);
        // The menu entries come from the server: 10 rows, where row 7 opens the emergency screen.
        waitFor(() -> menus.getAdapter().getItemCount() == 10);
        // The click goes to view_item_all inside the row, not to the row view itself.
        row(menus, 7).findViewById(R.id.view_item_all).performClick();
        assertEquals(EmergencyActivity.class.getName(), nextName());

        main.findViewById(R.id.person_function_discount_unlocking).performClick();
        WebActivity web = (WebActivity) next();
        WebView page = web.findViewById(R.id.webview);
        // The unlock button opens a WebActivity that loads the server's /m/products page.
        assertEquals(server.url() + "/m/products", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void loggedOutTheTabAsksToLogIn() throws Exception {
        MainActivity main = personalTab();
        TextView name = main.findViewById(R.id.txt_person_phone);
        // Logged out, the name field asks to log in, and the profile area opens the login screen.
        waitFor(() -> "立即登录".equals(name.getText().toString()));
        main.findViewById(R.id.view_person_information).performClick();
        assertEquals(ThirdAuthActivity.class.getName(), nextName());
    }

    @Test
    public void theProfileEditorSavesTheNickname() throws Exception {
        login("13800000001");
        MainActivity main = personalTab();
        main.findViewById(R.id.view_person_information).performClick();
        EditProfileActivity editor = (EditProfileActivity) next();
        ((EditText) editor.findViewById(R.id.edt_nickname)).setText("新名字");
        editor.findViewById(R.id.tv_save).performClick();
        waitFor(() -> "新名字".equals(me.nickname));
    }

    @Test
    public void theInviteShareNeedsWeChatAndIsReported() throws Exception {
        login("13800000001");
        personalTab();
        AppController.getRouter().openUrl("app://shares/detail");
        // With no package "com.tencent.mm" installed, the share only shows a toast and reports
        // nothing.
        waitFor(() -> "请先安装此app!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(me.shareReports.isEmpty());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package with that name is enough for the next attempt to go ahead and be
        // reported once.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        AppController.getRouter().openUrl("app://shares/detail");
        waitFor(() -> me.shareReports.size() == 1);
    }

    @Test
    public void theSettingsNeedLoginAndLogOut() throws Exception {
        // Logged out, the settings route opens the login screen instead.
        AppController.getRouter().openUrl("app://set_up");
        assertEquals(ThirdAuthActivity.class.getName(), nextName());
        login("13800000001");
        AppController.getRouter().openUrl("app://set_up");
        SetUpActivity settings = (SetUpActivity) next();
        settings.findViewById(R.id.tv_logout).performClick();
        // Logging out clears the session, opens the login screen and finishes the settings screen.
        assertFalse(AppController.getInstance().isLogin());
        assertEquals(ThirdAuthActivity.class.getName(), nextName());
        assertTrue(settings.isFinishing());
    }
}
