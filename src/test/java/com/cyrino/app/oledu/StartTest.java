package com.cyrino.app.oledu;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.app.dialog.NewPrivacyDialogFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.*;

/**
 * Start-up tests, from the launcher intent through the privacy consent to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppHarness {

    private FragmentActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher must be SplashActivity, or the test fails before any screen is
        // built.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    private DialogFragment consent(FragmentActivity splash) throws Exception {
        // Waits for the fragment first, then for its dialog, which exists only once the fragment
        // has been created.
        waitFor(() -> splash.getSupportFragmentManager().findFragmentByTag("NewPrivacyDialogFragment") != null);
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("NewPrivacyDialogFragment");
        waitFor(() -> dialog.getDialog() != null);
        return dialog;
    }

    @Test
    public void firstRunGoesThroughTheConsentToTheMainScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LTrackApp);
        FragmentActivity splash = launch();
        DialogFragment consent = consent(splash);
        assertTrue(((TextView) consent.getDialog().findViewById(R.id.tvContent)).getText().toString().contains("《隐私政策》"));
        consent.getDialog().findViewById(R.id.ivConfirm).performClick();

        Activity main = next();
        assertTrue(main instanceof MainActivity);
        assertTrue(splash.isFinishing());
        // A missing key reads as true, so only agreeing to the consent records that the first run
        // is over.
        assertFalse(MMKV.defaultMMKV().getBoolean("first_run", true));
        // Waits for the product channels fetched after consent to be stored.
        waitFor(() -> MMKV.defaultMMKV().getString("ProductChannelsP", "").contains("add_friend_messages"));
    }

    @Test
    public void theConsentStillGoesOnAfterTheScreenIsRecreated() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        consent(splash.get());
        // The fragment manager restores the dialog fragment on the rebuilt activity.
        splash.recreate();
        DialogFragment restored = consent(splash.get());
        // Waits until the new screen has given the restored fragment a listener, before clicking
        // confirm.
        waitFor(() -> ((NewPrivacyDialogFragment) restored).listener != null);
        restored.getDialog().findViewById(R.id.ivConfirm).performClick();
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void laterRunsGoStraightToTheMainScreen() throws Exception {
        MMKV.defaultMMKV().putBoolean("first_run", false);
        FragmentActivity splash = launch();
        // nextName() does not build MainActivity; it only checks that it was started.
        assertEquals(MainActivity.class.getName(), nextName());
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("NewPrivacyDialogFragment"));
    }

    @Test
    public void theConsentMustBeTickedAndRefusingItExits() throws Exception {
        FragmentActivity splash = launch();
        DialogFragment consent = consent(splash);
        ((CheckBox) consent.getDialog().findViewById(R.id.cbPrivacy)).setChecked(false);
        consent.getDialog().findViewById(R.id.ivConfirm).performClick();
        assertEquals("请先阅读并同意隐私政策和服务协议", ShadowToast.getTextOfLatestToast());
        assertTrue(MMKV.defaultMMKV().getBoolean("first_run", true));

        consent.getDialog().findViewById(R.id.ivCancel).performClick();
        assertTrue(splash.isFinishing());
        assertNull(host().peekNextStartedActivity());
    }

    @Test
    public void aNotificationUrlIsOpenedAfterTheSplash() throws Exception {
        MMKV.defaultMMKV().putBoolean("first_run", false);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("clientUrl", "/m/help/guide");
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // The web page must start before MainActivity. The relative clientUrl is resolved against
        // the server's address.
        waitFor(() -> host().peekNextStartedActivity() != null);
        Intent web = host().getNextStartedActivity();
        assertEquals(server.url() + "/m/help/guide", web.getStringExtra("url"));
        assertEquals(MainActivity.class.getName(), host().getNextStartedActivity().getComponent().getClassName());
    }
}
