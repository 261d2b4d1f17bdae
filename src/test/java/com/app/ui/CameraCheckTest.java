package com.app.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.controller.AppController;
import com.app.net.NetworkScanner;
import com.cyrino.app.oledu.AppHarness;
import com.cyrino.app.oledu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraCheckTest extends AppHarness {
    private final Context app = RuntimeEnvironment.getApplication();

    private void field(SensorManager sensors, float strength) {
        // Gravity lies along z, as for a phone lying flat. Then a field of the given strength
        // along y, in microtesla, which is the SensorManager unit. Idling the main looper lets the
        // screen update.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{0, 0, 9.8f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)).setValues(new float[]{0, strength, 0}).build());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theRouteOpensTheTwoChecksAndTheMagneticOneReadsTheField() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Both sensors are registered so that getDefaultSensor in field finds them.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        AppController.getRouter().openUrl("app://magnetic/index");
        CameraWifiCheckActivity screen = (CameraWifiCheckActivity) next();
        LinearLayout tabs = screen.findViewById(R.id.tablayout);
        assertEquals(2, tabs.getChildCount());
        assertEquals("wifi检测", ((TextView) tabs.getChildAt(0)).getText().toString());

        tabs.getChildAt(1).performClick();
        screen.findViewById(R.id.tv_device_check).performClick();
        // The check starts only after the dialog is confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        TextView result = screen.findViewById(R.id.tv_check_result);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // 300 µT reads as a high field and vibrates; 50 µT brings the prompt back and stops the
        // vibration.
        field(sensors, 300);
        assertEquals("检测到高磁场", result.getText().toString());
        assertTrue(shadowOf(vibrator).isVibrating());
        field(sensors, 50);
        assertEquals("将手机移至可疑设备附近", result.getText().toString());
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void theWifiTabsScanListsWhatAnswersOnTheNetworkAndKeepsIt() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo connection = ShadowWifiInfo.newInstance();
        shadowOf(connection).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifi).setConnectionInfo(connection);
        DatagramSocket camera = new DatagramSocket(new InetSocketAddress("127.0.0.7", 0));
        // The scanner sends to the fake camera's ephemeral port.
        NetworkScanner.port = camera.getLocalPort();
        Thread answering = new Thread(() -> {
            try {
                DatagramPacket query = new DatagramPacket(new byte[100], 100);
                camera.receive(query);
                // 57 + 18 + 6 = 81 bytes. Byte 56 is 1, and the space-padded name fills bytes 57
                // to 71.
                byte[] answer = new byte[57 + 18 + 6];
                answer[56] = 1;
                System.arraycopy("CAMERA-01      ".getBytes(), 0, answer, 57, 15);
                camera.send(new DatagramPacket(answer, answer.length, query.getSocketAddress()));
            } catch (Exception e) {
                // An exception here ends only this thread; the test sees it only as the list never
                // reaching two rows.
                throw new IllegalStateException(e);
            }
        });
        answering.start();

        AppController.getRouter().openUrl("app://magnetic/index");
        next().findViewById(R.id.tv_scan).performClick();
        DeviceScanActivity scan = (DeviceScanActivity) next();
        RecyclerView list = scan.findViewById(R.id.recycle_device_scan);
        // The number bar shows while the scan runs and is gone once the result is in.
        assertEquals(View.VISIBLE, scan.findViewById(R.id.numberbar).getVisibility());
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, scan.findViewById(R.id.numberbar).getVisibility());
        TextView name = row(list, 1).findViewById(R.id.tv_device_name);
        assertTrue(name.getText().toString().contains("CAMERA-01"));
        // Closing the socket first means the second screen can get no answer, so its two rows come
        // from the kept result.
        camera.close();

        DeviceScanActivity again = Robolectric.buildActivity(DeviceScanActivity.class).setup().get();
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.recycle_device_scan)).getAdapter().getItemCount());
        assertEquals(View.GONE, again.findViewById(R.id.numberbar).getVisibility());
    }
}
