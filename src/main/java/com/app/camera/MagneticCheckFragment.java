/*
 * Detects strong magnetic fields to point out possible hidden devices. While checking,
 * accelerometer and magnetometer readings are stored as they arrive. Each magnetometer reading
 * posts a message to a main-thread handler, which turns the latest pair into one strength value.
 * That value drives vibration, an animated dashboard needle and a result text. A click-driven
 * state field moves from idle to checking (after a tip dialog), then to finished, then back to
 * checking. Sensor listeners are registered only while checking, including across pause and
 * resume.
 */
package com.app.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.app.presenter.BasePresenter;
import com.app.ui.DialogState;
import com.app.views.DashboardView4;
import com.main.app.R;

import java.text.DecimalFormat;

//磁场检测：通过磁场传感器和加速器计算磁场强度，提示附近的可疑设备


public class MagneticCheckFragment extends BaseProcessFragment implements SensorEventListener, View.OnClickListener {
    private SensorManager sensorManager;    //传感器管理
    private Sensor magneticSensor;    //磁场传感器
    private Sensor accelerometer;    //加速器
    private Vibrator vibrator;  //震动器


    private View rootView;

    private DashboardView4 dashboard;
    private TextView checkButton;   //检测按钮
    private TextView resultView;    //结果视图

    private DecimalFormat decimalFormat;


    /**
     * Read by both the button click branches and onResume; only STATE_CHECKING keeps the sensors
     * registered.
     */
    private int state = DialogState.STATE_IDLE;  //0 ：等待状态  1 检测中
    private float[] rotationMatrix = new float[9];  //旋转矩阵
    /**
     * Both arrays stay null until the first reading of each sensor arrives, and the handler skips
     * all work until both are set.
     */
    private float[] gravity = null; //重力数组
    private float[] geomagnetic = null; //地磁场数组
    private float[] inclinationMatrix = new float[9];   // 倾斜旋转矩阵

    private Handler handler;

    /**
     * Lets only one needle animation run at a time; readings that arrive during an animation do
     * not move the needle.
     */
    private boolean canAnimate = true;
//*****************************生命周期********************************************


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cameracheck, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The setup below needs a live host for system services and the main looper; if the host
        // is missing or finishing, nothing is initialised and the button gets no listener.
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }
        decimalFormat = new DecimalFormat("#.##");
        dashboard = (DashboardView4) rootView.findViewById(R.id.noiseboardView);
        checkButton = (TextView) rootView.findViewById(R.id.tv_device_check);
        resultView = (TextView) rootView.findViewById(R.id.tv_check_result);

        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);   //磁场传感器
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);  //加速器

        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        //更新数据
        handler = new Handler(getActivity().getMainLooper()) {
            // Runs on the main looper, so the vibrator and view updates happen on the UI thread;
            // each message carries no data and reads the latest gravity and geomagnetic arrays.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // getRotationMatrix fills both 3x3 row-major matrices and returns false when the
                // vectors give no orientation (for example near free fall); in that case this
                // reading changes nothing.
                if (gravity != null && geomagnetic != null) {
                    //计算旋转矩阵
                    if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravity, geomagnetic)) {
                        // These lines take row 1 of the product inclination times rotation and dot
                        // it with the geomagnetic vector: strength = sum over j = 0..2 of
                        // (I[3]R[j] + I[4]R[3+j] + I[5]R[6+j]) * m[j].
                        float magneticStrength = inclinationMatrix[3] * rotationMatrix[0] + inclinationMatrix[4] * rotationMatrix[3] + inclinationMatrix[5] * rotationMatrix[6];
                        magneticStrength *= geomagnetic[0];
                        magneticStrength += (inclinationMatrix[3] * rotationMatrix[1] + inclinationMatrix[4] * rotationMatrix[4] + inclinationMatrix[5] * rotationMatrix[7]) * geomagnetic[1];
                        magneticStrength += (inclinationMatrix[3] * rotationMatrix[2] + inclinationMatrix[4] * rotationMatrix[5] + inclinationMatrix[5] * rotationMatrix[8]) * geomagnetic[2];
                        //震动
                        if (magneticStrength > 100) {
                            // Above 100 the phone vibrates for 1000 ms, and any later reading at
                            // or below 100 cancels it. At exactly 100 there is no vibration, yet
                            // the text below still shows the suspected-device message, because
                            // that branch only tests for less than 100.
                            vibrator.vibrate(1000);
                        } else {
                            vibrator.cancel();
                        }
                        //动画
                        animateDashboard(magneticStrength);
                        //文字描述
                        if (magneticStrength < 100) {
                            // There are three bands: below 100 gives the white prompt, 100 to 200
                            // inclusive gives the suspected-device text, and above 200 gives the
                            // high-field text. For example, 150 shows red suspected-device text at
                            // size 20 and vibrates.
                            resultView.setText("将手机移至可疑设备附近");
                            resultView.setTextSize(14);
                            resultView.setTextColor(Color.WHITE);
                        } else {
                            if (magneticStrength > 200) {
                                resultView.setText("检测到高磁场");
                                resultView.setTextColor(Color.RED);
                                resultView.setTextSize(20);
                            } else {
                                resultView.setText("检测到疑似摄像设备");
                                resultView.setTextColor(Color.RED);
                                resultView.setTextSize(20);
                            }
                        }
                    }
                }
            }
        };
        // Set last, so onClick can only run once the sensors and the handler exist.
        checkButton.setOnClickListener(this);
    }

    private void startDetecting() {
    }



    /******************************************UI操作********************************************/

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_device_check) {
            // From idle, the tip dialog is shown and checking starts only when its OK button is
            // pressed. From finished or any other state, checking restarts at once without the
            // dialog.
            if (state == DialogState.STATE_IDLE) {
                //弹出提示框
                startPolling();
            } else if (state == DialogState.STATE_CHECKING) {
                //0 ：等待状态  1 检测中
                state = DialogState.STATE_FINISHED;//更新状态
                updateCheckState(state);
            } else {
                state = DialogState.STATE_CHECKING;
                updateCheckState(state);
            }
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Listeners are dropped whenever the fragment leaves the foreground; the state field is
        // kept, so onResume can register them again.
        sensorManager.unregisterListener(this, magneticSensor);
        sensorManager.unregisterListener(this, accelerometer);
    }

    @Override
    public void onResume() {
        super.onResume();
        //重新获取数据
        if (state == DialogState.STATE_CHECKING) {
            // Registers again only if checking was active before the pause; idle and finished
            // screens get no sensor updates.
            sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }


    //传感器变化时调用【实时】
    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        int sensorType = event.sensor.getType();
        StringBuffer sb = new StringBuffer();
        switch (sensorType) {
            case Sensor.TYPE_ACCELEROMETER:
                //获取三个轴向的重力速度
                sb.append("X==" + values[0] + "\n");
                sb.append("Y==" + values[1] + "\n");
                sb.append("N==" + values[2] + "\n");
                gravity = event.values;
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                geomagnetic = event.values;
                // Only magnetometer readings trigger a UI update; an accelerometer reading just
                // replaces the stored gravity, so updates come at the magnetic sensor's rate.
                handler.sendEmptyMessage(0);
                break;
        }

    }

    //传感器精度发生变化时
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 显示提示框
     */
    private void startPolling() {
        // The dialog only explains the check: tv_2 and tv_3 are hidden and tv_1 carries the
        // explanation.
        Dialog dialog = new Dialog(getActivity(), R.style.myDialogTheme);
        dialog.setContentView(R.layout.dialog_camera_check_tip);
        View tv_ok = dialog.findViewById(R.id.tv_ok);
        TextView tv_1 = (TextView) dialog.findViewById(R.id.tv_1);
        TextView tv_2 = (TextView) dialog.findViewById(R.id.tv_2);
        TextView tv_3 = (TextView) dialog.findViewById(R.id.tv_3);

        tv_2.setVisibility(View.GONE);
        tv_3.setVisibility(View.GONE);
        tv_1.setText("磁场扫描的原理是基于手机自带磁感，检测周围磁场强度，你可以通过本APP检测附近是否有异常设备，以达到隐私安全等目标");
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                更改开始状态，变为检测状态
                state = DialogState.STATE_CHECKING;
                // Switching to checking here is what registers the sensors, through
                // updateCheckState; if the dialog is closed without OK, the state stays idle.
                checkButton.setText("停止检测");
                updateCheckState(state);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * 更新检测状态
     * 传入1为注册，其他为注销
     */
    private void updateCheckState(int checkState) {
        // Any value other than STATE_CHECKING, idle included, counts as stop: the button shows the
        // restart label in white and both listeners are unregistered.
        if (checkState == DialogState.STATE_CHECKING) {
            //处于停止状态更改为检测中
            checkButton.setText("停止检测");
            checkButton.setBackgroundResource(R.drawable.img_location_add_friend_bg);
            checkButton.setTextColor(0xff769ff5);
            //启动传感器
            sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            startDetecting();
        } else {
            //处于检测中更改为停止状态
            checkButton.setText("重新检测");
            checkButton.setBackgroundResource(R.drawable.img_location_add_friend_bg);
            checkButton.setTextColor(0xffffffff);
            //关闭传感器
            sensorManager.unregisterListener(this, magneticSensor);
            sensorManager.unregisterListener(this, accelerometer);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the onPause unregistration so no listener stays registered once the fragment is
        // destroyed.
        sensorManager.unregisterListener(this, magneticSensor);
        sensorManager.unregisterListener(this, accelerometer);
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void animateDashboard(float num) {
        // Skips this reading while an earlier animation runs; the flag is cleared in
        // onAnimationStart and set again on end or cancel.
        if (!canAnimate) {
            return;
        }
        // Animates from the dashboard's current velocity to the truncated strength over 500 ms;
        // for a strength of 150.9 the target is 150.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(dashboard, "mRealTimeValue", dashboard.getVelocity(), ((int) num));
        objectAnimator.setDuration(500).setInterpolator(new LinearInterpolator());
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                canAnimate = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                canAnimate = true;

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canAnimate = true;

            }
        });
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame pushes the interpolated integer into the dashboard through
                // setVelocity, so the needle follows the animation.
                int mRealTimeValue = (int) animation.getAnimatedValue();
                dashboard.setVelocity(mRealTimeValue);
            }
        });
        objectAnimator.start();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is supplied; this screen works only with local sensors.
        return null;
    }
}
