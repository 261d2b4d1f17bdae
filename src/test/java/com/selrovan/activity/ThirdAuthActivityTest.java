package com.selrovan.activity;

import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.app.controller.AppController;
import com.app.model.RuntimeData;
import com.cyrino.app.oledu.AppHarness;
import com.cyrino.app.oledu.MainActivity;
import com.cyrino.app.oledu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThirdAuthActivityTest extends AppHarness {

    private ThirdAuthActivity loginWith(String phone) {
        // Built directly rather than opened through the router.
        ThirdAuthActivity screen = Robolectric.buildActivity(ThirdAuthActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_phone)).setText(phone);
        screen.findViewById(R.id.tv_login).performClick();
        return screen;
    }

    @Test
    public void aTypedPhoneNumberLogsIn() throws Exception {
        ThirdAuthActivity screen = loginWith("13800000001");
        waitFor(() -> AppController.getInstance().isLogin());
        // The server must hold a user for the typed number afterwards.
        assertNotNull(server.user("13800000001"));
        assertFalse(RuntimeData.getInstance().getSid().isEmpty());
        assertEquals(server.user("13800000001").id, AppController.getInstance().getCurrentUser().getId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusedOrEmptyNumberShowsWhy() throws Exception {
        // Each toast replaces the last, so each message is awaited before the next try.
        loginWith("123");
        waitFor(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        loginWith("");
        waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppController.getInstance().isLogin());
    }

    @Test
    public void weChatLoginNeedsTheClientAndThenLogsIn() throws Exception {
        ThirdAuthActivity screen = Robolectric.buildActivity(ThirdAuthActivity.class).setup().get();
        screen.findViewById(R.id.tv_wx_login).performClick();
        assertEquals("你还未安装微信", ShadowToast.getTextOfLatestToast());

        // A package named com.tencent.mm in the shadow package manager is what makes the WeChat
        // client count as installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        screen.findViewById(R.id.tv_wx_login).performClick();
        // The first screen started is skipped. The one after it must be MainActivity.
        next();
        assertEquals(MainActivity.class.getName(), nextName());
        waitFor(() -> AppController.getInstance().isLogin());
        assertEquals("微信用户", AppController.getInstance().getCurrentUser().getNickname());
    }
}
