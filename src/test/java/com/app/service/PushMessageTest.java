package com.app.service;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.app.activity.WebActivity;
import com.app.websocket.AppState;
import com.app.websocket.WebSocketManager;
import com.cyrino.app.oledu.AppHarness;
import com.cyrino.app.oledu.EduPushService;
import com.cyrino.app.oledu.MainService;
import com.cyrino.app.oledu.SplashActivity;
import com.igexin.sdk.PushManager;
import com.selrovan.activity.ReminderAndDefendActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest extends AppHarness {
    private final Context app = RuntimeEnvironment.getApplication();
    private NotificationManager notifications;
    private ServiceController<MainService> service;

    @Before
    public void setUp() throws Exception {
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The app's start asked for its message service; Android runs it. */
    private void startMessageService() {
        // Flags 0, start id 1, as Android delivers a first start.
        service = Robolectric.buildService(MainService.class).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        // Only a test that started the service has one to destroy.
        if (service != null) {
            service.destroy();
        }
    }

    /** The push SDK hands a message to the service the app registered, as Android runs it. */
    private void push(String json) {
        if (service == null) {
            // Pushes are handled by a running service, so the first push starts it.
            startMessageService();
        }
        Intent delivery = PushManager.getInstance().deliverMessage(app, json.getBytes(StandardCharsets.UTF_8));
        // The SDK has to route the message to EduPushService; any other target fails here, before
        // the handling runs.
        assertEquals(EduPushService.class.getName(), delivery.getComponent().getClassName());
        // handleIntent runs the service's work on this thread, so the notification exists once the
        // call returns.
        Robolectric.buildIntentService(EduPushService.class, delivery).create().handleIntent();
    }

    private void appInBackground() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        // A cached process makes the app read as being in the background when the tap arrives.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    private void tap(Notification notification) throws Exception {
        notification.contentIntent.send();
        idle(20);
    }

    @Test
    public void aPushBecomesANotificationWhoseTapIsReportedAndOpensItsUrl() throws Exception {
        // With a screen built, the tap opens WebActivity; at 688 none is built, and SplashActivity
        // opens instead.
        Robolectric.buildActivity(ReminderAndDefendActivity.class).setup();
        push("{\"id\":\"7\",\"title\":\"你好\",\"body\":\"测试消息\",\"client_url\":\"/m/help/guide\"}");
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("你好", shadowOf(shown.get(0)).getContentTitle().toString());

        appInBackground();
        tap(shown.get(0));
        // The tap is reported as "push/" plus the payload id. The report goes out asynchronously,
        // hence the wait.
        waitFor(() -> server.clicks.contains("push/7"));
        assertEquals(WebActivity.class.getName(), host().peekNextStartedActivity().getComponent().getClassName());
        // A relative client_url is joined to the server address: "/m/help/guide" becomes
        // server.url() + "/m/help/guide".
        assertEquals(server.url() + "/m/help/guide", host().getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void withNoScreenLeftATapStartsTheAppWithTheUrl() throws Exception {
        push("{\"id\":\"8\",\"title\":\"你好\",\"body\":\"测试消息\",\"client_url\":\"app://sos\"}");
        tap(shadowOf(notifications).getAllNotifications().get(0));
        Intent launch = host().getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // The client_url is handed to SplashActivity unchanged, as the "clientUrl" extra.
        assertEquals("app://sos", launch.getStringExtra("clientUrl"));
    }

    @Test
    public void showType1PopsUpOverTheScreenInFront() throws Exception {
        Robolectric.buildActivity(ReminderAndDefendActivity.class).setup();
        // A show_type of 1 with a screen in front gives a dialog and no notification. This payload
        // has no id.
        push("{\"title\":\"提醒\",\"body\":\"小红电量低\",\"show_type\":1}");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("小红电量低", shadowOf(popup).getMessage().toString());
    }

    /** Android runs the last start of the message service that the app asked for. */
    private void runServiceStart(boolean back) {
        Intent start = null;
        // Every queued start is drained and the last one kept, so only the most recent background
        // or foreground state counts.
        for (Intent asked; (asked = host().getNextStartedService()) != null; ) {
            start = asked;
        }
        // The default is the opposite of the expected value, so a start without the extra fails
        // either way.
        assertEquals(back, start.getBooleanExtra("back", !back));
        // Start id 2 follows the 1 used by startMessageService.
        service.get().onStartCommand(start, 0, 2);
    }

    @Test
    public void theMessageServiceLearnsThatTheAppWentToTheBackgroundAndCameBack() throws Exception {
        startMessageService();
        ActivityController<ReminderAndDefendActivity> screen = Robolectric.buildActivity(ReminderAndDefendActivity.class).setup();
        screen.pause().stop();
        runServiceStart(true);
        push("{\"id\":\"1\",\"title\":\"你好\",\"body\":\"后台\"}");
        Notification inBackground = shadowOf(notifications).getAllNotifications().get(0);
        // In the background the notification carries the default sound; in front (728) it does
        // not.
        assertEquals(Notification.DEFAULT_SOUND, inBackground.defaults & Notification.DEFAULT_SOUND);

        screen.start().resume();
        runServiceStart(false);
        // Clearing makes get(0) at 728 the second push.
        notifications.cancelAll();
        push("{\"id\":\"2\",\"title\":\"你好\",\"body\":\"前台\"}");
        assertEquals(0, shadowOf(notifications).getAllNotifications().get(0).defaults & Notification.DEFAULT_SOUND);
    }

    @Test
    public void aFirstLoginConnectsTheRunningWebsocket() throws Exception {
        ApiServer.User me = server.addUser("13800000001", "我");
        server.heartbeatInterval = 1;
        // The service runs before login, so the login itself has to bring up the websocket.
        startMessageService();
        login("13800000001");
        waitFor(() -> server.heartbeats().contains(me.id));
    }

    @Test
    public void theWebsocketKeepsASignedHeartbeatAndShowsWhatTheServerSends() throws Exception {
        ApiServer.User me = server.addUser("13800000001", "我");
        login("13800000001");
        server.heartbeatInterval = 1;
        // The reverse order of the test above: logged in first, then the service starts.
        startMessageService();
        waitFor(() -> server.heartbeats().contains(me.id));
        assertTrue(server.push(me, "{\"action\":\"chat_message\",\"user_id\":2}"));
        // Only this message has a title and body; the wait is for exactly one notification.
        assertTrue(server.push(me, "{\"action\":\"\",\"title\":\"好友请求\",\"body\":\"小明请求添加你为关心的人\"}"));
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
    }

    @Test
    public void aWebsocketAddressThatIsNoUriIsLeftToTheNextTick() throws Exception {
        AppState address = new AppState();
        // The space in the host means the address does not parse as a URI.
        address.setAddress("ws://bad host/ws?sid=");
        Field field = WebSocketManager.class.getDeclaredField("serverAddress");
        field.setAccessible(true);
        Object before = field.get(WebSocketManager.getInstance());
        // The private field is swapped by reflection. It is put back at 763, before the assert, so
        // a failure does not leave the bad address for other tests.
        field.set(WebSocketManager.getInstance(), address);
        Thread attempt = new Thread(() -> WebSocketManager.getInstance().reconnect("s1"));
        attempt.start();
        // Five seconds at most: the reconnect has to return, not block or loop on the bad address.
        attempt.join(5000);
        field.set(WebSocketManager.getInstance(), before);
        assertFalse(attempt.isAlive());
    }
}
