package com.cyrino.app.oledu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.controller.AppController;
import com.app.controller.DataCallback;
import com.app.model.AppConfig;
import com.app.model.RuntimeData;
import com.app.model.protocol.UserDetailP;
import com.app.service.InitializeService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the API server replacement on a free port with the booted app pointed at
 * it, the host's part of starting services and activities, and waiting on the app's threads.
 */
public abstract class AppHarness {
    /**
     * Each test gets its own server from startServer(), so state such as users, friends and gold
     * never carries over between tests.
     */
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the server, points the app's settings at it and runs InitializeService (MMKV). */
    public static ApiServer start() throws Exception {
        // Port 0 lets the system choose a free port, so tests never clash with each other or with
        // a fixed port.
        ApiServer server = ApiServer.start(0);
        AppConfig config = RuntimeData.getInstance().getAppConfig();
        config.ip = server.url();
        // Every recorded service start is taken off the queue here. Only InitializeService is run;
        // the others are dropped.
        for (Intent intent; (intent = host().getNextStartedService()) != null; ) {
            if (intent.getComponent().getClassName().equals(InitializeService.class.getName())) {
                Robolectric.buildIntentService(InitializeService.class, intent).create().handleIntent();
            }
        }
        return server;
    }

    /**
     * Robolectric records the activities and services the app starts here instead of running them.
     */
    public static ShadowApplication host() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Logs in by phone as the login screen does, and keeps the user. */
    public static void login(String mobile) throws Exception {
        UserDetailP[] got = {null};
        AppController.getInstance().phoneLogin(mobile, new DataCallback<UserDetailP>() {
            @Override
            public void dataCallback(UserDetailP user) {
                got[0] = user;
            }
        });
        // A callback with a null user counts as no answer, so that case ends in the 15-second
        // timeout.
        waitFor(() -> got[0] != null);
        AppController.getInstance().setCurrentUser(got[0]);
    }

    /** Builds the next activity the app started, as Android would. */
    public static Activity next() throws Exception {
        // Peek first so that waiting does not use up the intent; getNextStartedActivity then takes
        // it off the queue.
        waitFor(() -> host().peekNextStartedActivity() != null);
        Intent intent = host().getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** The class of the next activity the app started, without starting it. */
    public static String nextName() throws Exception {
        waitFor(() -> host().peekNextStartedActivity() != null);
        return host().getNextStartedActivity().getComponent().getClassName();
    }

    public static void waitFor(BooleanSupplier condition) throws Exception {
        // Gives up after 15 seconds and checks the condition about every 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle(20);
        }
    }

    /** Lets time pass on the main looper and on the app's other threads. */
    public static void idle(long millis) throws Exception {
        // Works in steps of 20 ms and rounds up: idle(30) runs two steps, or 40 ms. A value of
        // zero or less does nothing.
        for (long t = 0; t < millis; t += 20) {
            // The real sleep lets other threads make progress. Idling the looper runs main-thread
            // work due within the next 20 ms.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** The row view at a position, after laying out the list on a phone-sized screen. */
    public static View row(RecyclerView list, int position) {
        // Without measure and layout the list has no child views and findViewByPosition returns
        // null. Positions past the 1280 px height also return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.getLayoutManager().findViewByPosition(position);
    }

    public static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** The first view of a type under a root, e.g. the input of an AlertDialog. */
    public static <T extends View> T find(View root, Class<T> type) {
        // Searches depth first and counts the root itself. Returns null when no view matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
