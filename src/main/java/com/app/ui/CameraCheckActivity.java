/*
 * Screen that looks for a possible camera from magnetic field readings. A check button moves
 * between idle, checking and finished states. While checking, the magnetometer and accelerometer
 * listeners are registered. Sensor callbacks keep the latest vectors and post a message to a
 * main-thread handler. The handler computes a field value, vibrates the phone above a threshold,
 * moves the gauge view and picks the result text. Leaving the screen unregisters both listeners,
 * and returning to it registers them again only while a check is running.
 */
package com.app.ui;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.activity.BaseActivity;
import com.app.views.NoiseboardView;
import com.base.app.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 摄像头检测
 */
public class CameraCheckActivity extends BaseActivity implements View.OnClickListener, SensorEventListener {
    private TextView deviceCheckButton, checkResult;
    private GifImageView gifImage;
    private NoiseboardView noiseboardView;
    private ImageView backButton, deviceButton;

    /**
     * One of the DialogState constants. The button handler and updateCheckState read and change
     * it, and onResume uses it to decide whether to register the listeners again.
     */
    private int checkState = DialogState.STATE_IDLE;//检测状态

    private SensorManager sensorManager;
    private Sensor magneticSensor, accelerometerSensor;
    private Vibrator vibrator;
    private Handler handler;
    /**
     * Output buffers filled by SensorManager.getRotationMatrix on each handler pass. They are
     * reused, so no arrays are allocated per update.
     */
    private float[] rotationMatrix = new float[9];
    /**
     * These stay null until the first accelerometer or magnetometer event arrives. The handler
     * computes nothing until both are set.
     */
    private float[] gravity = null;
    private float[] geomagnetic = null;
    private float[] inclinationMatrix = new float[9];
    private GifDrawable gifDrawable = null;


    /**
     * X component of the previous magnetometer event, used to drop small changes. Because it
     * starts at 0, the first event posts an update only if its X reading is more than 2 away from
     * zero.
     */
    private float lastMagneticValue = 0;

    @Override
    protected void initialize(Bundle savedInstanceState) {
        setContentView(R.layout.activity_camera_check);
        super.initialize(savedInstanceState);
        initViews();
    }

    private void initViews() {
        gifImage = (GifImageView) findViewById(R.id.img_gif_camera_check);
        deviceCheckButton = (TextView) findViewById(R.id.tv_device_check);
        checkResult = (TextView) findViewById(R.id.tv_check_result);

        checkResult.setTextSize(14);

        backButton = (ImageView) findViewById(R.id.img_back);
        deviceButton = (ImageView) findViewById(R.id.img_device);

        noiseboardView = (NoiseboardView) findViewById(R.id.noiseboardView);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // Bound to the main looper, so the view, text and vibrator calls below run on the UI
        // thread whichever thread posts the message.
        handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (null != gravity && null != geomagnetic) {
                    // getRotationMatrix returns false when the gravity reading cannot give an
                    // orientation, for example in free fall. That frame is then skipped and the UI
                    // keeps its last state.
                    if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravity, geomagnetic)) {
                        float magneticStrength = (
                                inclinationMatrix[3] * rotationMatrix[0] + inclinationMatrix[4] * rotationMatrix[3]
                                        + inclinationMatrix[5] * rotationMatrix[6]
                        ) * geomagnetic[0] + (
                                inclinationMatrix[3] * rotationMatrix[1] + inclinationMatrix[4] * rotationMatrix[4]
                                        + inclinationMatrix[5] * rotationMatrix[7]
                        ) * geomagnetic[1] + (
                                inclinationMatrix[3] * rotationMatrix[2] + inclinationMatrix[4] * rotationMatrix[5]
                                        + inclinationMatrix[5] * rotationMatrix[8]
                        ) * geomagnetic[2];

                        // Vibration turns on only strictly above 100. A value of exactly 100
                        // cancels vibration, yet it still falls into the middle text branch below.
                        if (magneticStrength > 100) {
                            vibrator.vibrate(1000);
                        } else {
                            vibrator.cancel();
                        }

                        noiseboardView.setRealTimeValue(magneticStrength);
                        // Three text bands: below 100 shows the move-closer prompt in small grey
                        // text, above 200 shows the high-field message, and 100 to 200 inclusive
                        // shows the suspected-device message. For example, 150 vibrates and shows
                        // the suspected-device text.
                        if (magneticStrength < 100) {
                            checkResult.setText("将手机移至可疑设备附近");
                            checkResult.setTextSize(14);
                            checkResult.setTextColor(0xff333333);

                        } else if (magneticStrength > 200) {
                            checkResult.setText("检测到高磁场");
                            checkResult.setTextColor(0xff1ccccc);
                            checkResult.setTextSize(20);
                        } else {
                            checkResult.setText("检测到疑似摄像设备");
                            checkResult.setTextColor(0xff1ccccc);
                            checkResult.setTextSize(20);
                        }
                    }
                }

            }
        };
        try {
            // If the GIF fails to load, the field stays null and updateCheckState keeps whatever
            // image is already shown instead of the animation.
            gifDrawable = new GifDrawable(getResources(), R.drawable.camera_check);
        } catch (IOException e) {
            e.printStackTrace();
            gifDrawable = null;
        }

        deviceCheckButton.setOnClickListener(this);
        deviceButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_device_check) {
            // From idle, checking starts only after the tip dialog is confirmed. After that, each
            // tap toggles between checking and finished.
            if (checkState == DialogState.STATE_IDLE) {
                showTipDialog();
            } else if (checkState == DialogState.STATE_CHECKING) {
                checkState = DialogState.STATE_FINISHED;
                updateCheckState(checkState);
            } else {
                checkState = DialogState.STATE_CHECKING;
                updateCheckState(checkState);
            }
        } else if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.img_device) {
            goTo(DeviceScanActivity.class);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Listeners are removed on every pause so sensors stop delivering while the screen is
        // hidden. onResume adds them back only while checking.
        sensorManager.unregisterListener(this, magneticSensor);
        sensorManager.unregisterListener(this, accelerometerSensor);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        float[] values = event.values;
        int sensorType = event.sensor.getType();
        StringBuffer sb = new StringBuffer();
        switch (sensorType) {
            case Sensor.TYPE_MAGNETIC_FIELD:
                // The event's own values array is kept as it is, not copied. The handler reads
                // whatever this reference holds when it runs.
                geomagnetic = event.values;
                // A recompute is posted only when the X reading moves by more than 2 from the
                // previous event, for example 30 to 33 but not 30 to 31.5. Accelerometer events
                // never post one; they only refresh gravity.
                if (Math.abs(lastMagneticValue - event.values[0]) > 2) {
                    handler.sendEmptyMessage(0);//实时数据更新
                }
                lastMagneticValue = event.values[0];

                break;
            case Sensor.TYPE_ACCELEROMETER:
                sb.append("X=="+values[0]+"\n");
                sb.append("Y=="+values[1]+"\n");
                sb.append("N=="+values[2]+"\n");
                gravity = event.values;
                break;

            default:
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkState == DialogState.STATE_CHECKING) {
            sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

    }

    private void showTipDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialogTheme);
        dialog.setContentView(R.layout.dialog_camera_check_tip);
        dialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming the tip dialog is the only path out of the idle state.
                checkState = DialogState.STATE_CHECKING;
                deviceCheckButton.setText("停止检测");
                updateCheckState(checkState);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Any state other than checking is treated as stopped. It resets the button to its retry label
     * and style, shows the idle image and unregisters both sensors.
     */
    private void updateCheckState(int state) {
        if (state == DialogState.STATE_CHECKING) {
            deviceCheckButton.setText("停止检测");
            deviceCheckButton.setBackgroundResource(R.drawable.btn_camera_check_normal_press);
            deviceCheckButton.setTextColor(0xff1ccccc);
            if (gifDrawable != null) {
                gifImage.setImageDrawable(gifDrawable);
            }
            // Registering the same listener again while it is already active is harmless:
            // SensorManager keeps a single registration per listener and sensor.
            sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);

            sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            deviceCheckButton.setText("重新检测");
            deviceCheckButton.setBackgroundResource(R.drawable.btn_camera_check_normal);
            deviceCheckButton.setTextColor(0xffffffff);
            gifImage.setImageResource(R.drawable.camera_check_idle);
            sensorManager.unregisterListener(this, magneticSensor);
            sensorManager.unregisterListener(this, accelerometerSensor);

        }
    }


}
