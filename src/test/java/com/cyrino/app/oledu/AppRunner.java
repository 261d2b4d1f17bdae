package com.cyrino.app.oledu;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

import static com.cyrino.app.oledu.AppHarness.idle;
import static com.cyrino.app.oledu.AppHarness.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user would, with Robolectric as the host: the API server replacement on the
 * settings' port, the manifest's Application, the services it starts, the LAUNCHER activity, a tap
 * on "同意" in the first-run privacy consent, then the screen it goes on to. Prints the visible
 * text and writes a PNG of that screen.
 *   mvn -q test -Dtest=AppRunner [-Dscreenshot=target/screen.png]
 * Not matched by surefire's default includes, so a plain "mvn test" skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {
    @Test
    public void run() throws Exception {
        // The server takes the port already named in AppKeys.ip, because here the app's settings
        // are not pointed at a free port.
        ApiServer server = ApiServer.start(URI.create(AppKeys.ip).getPort());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        ShadowApplication host = shadowOf(app);
        // Runs whatever the Application's startup asked to start.
        startServices(host);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher activity: " + launch.getComponent().getClassName());
        FragmentActivity splash = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The fragment can be found before its dialog exists, so both must be present before going
        // on.
        waitFor(() -> consent(splash) != null && consent(splash).getDialog() != null);
        Dialog dialog = consent(splash).getDialog();
        print("privacy consent", dialog.getWindow().getDecorView());
        dialog.findViewById(R.id.ivConfirm).performClick();

        waitFor(() -> host.peekNextStartedActivity() != null);
        Intent next = host.getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Runs the services started by the screen that was just built.
        startServices(host);
        idle(2000);
        View root = screen.getWindow().getDecorView();
        print(screen.getClass().getName(), root);

        // Under the qualifiers, 360dp × 2 (xhdpi) gives 720 px and 640dp gives 1280 px.
        // createBitmap throws if either size is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory. The parent directory must
        // already exist.
        File out = new File(System.getProperty("screenshot", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        server.stop();
    }

    private static DialogFragment consent(FragmentActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NewPrivacyDialogFragment");
    }

    /** Android runs the services an app starts; Robolectric only records them. */
    @SuppressWarnings("unchecked")
    private static void startServices(ShadowApplication host) throws Exception {
        for (Intent intent; (intent = host.getNextStartedService()) != null; ) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // For an IntentService the work runs in handleIntent, which is called directly here.
            // Other services only get onStartCommand.
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService((Class<? extends IntentService>) type, intent).create().handleIntent();
            } else {
                // Called with flags 0 and start id 1.
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            }
            System.out.println("service started: " + type.getName());
        }
    }

    private static void print(String title, View root) {
        System.out.println("--- " + title + " (top to bottom) ---");
        List<int[]> positions = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        collect(root, positions, texts);
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) order.add(i);
        // Sorts in reading order: by y, then by x. The difference of two screen coordinates cannot
        // overflow an int.
        order.sort((a, b) -> positions.get(a)[1] != positions.get(b)[1]
                ? positions.get(a)[1] - positions.get(b)[1] : positions.get(a)[0] - positions.get(b)[0]);
        for (int i : order) {
            System.out.println("[" + positions.get(i)[0] + "," + positions.get(i)[1] + "] " + texts.get(i));
        }
    }

    private static void collect(View v, List<int[]> positions, List<String> texts) {
        // isShown() is false when the view or any ancestor is hidden, so the whole hidden subtree
        // is skipped.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            int[] xy = new int[2];
            v.getLocationOnScreen(xy);
            positions.add(xy);
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), positions, texts);
        }
    }
}
