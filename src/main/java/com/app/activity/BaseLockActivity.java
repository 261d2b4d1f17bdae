/*
 * Watches for user inactivity. Every touch the activity dispatches stamps lastTouchTime, and a
 * background Timer checks once a second. Once more than TIMEOUT_MS has passed without a touch, the
 * timer cancels itself and logs. onCreate starts the timer only when the MMKV flag
 * GUARD_IS_SETTING_PASSWORD is false, and onDestroy cancels it.
 */
package com.app.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.tencent.mmkv.MMKV;

import java.util.Timer;
import java.util.TimerTask;

public class BaseLockActivity extends YWBaseActivity {

    private static final int TIMEOUT_MS = 1000 * 60;

    private Timer idleTimer;
    /**
     * Volatile because the UI thread writes it and the Timer thread reads it.
     */
    private volatile long lastTouchTime;

    private void stopIdleTimer() {
        if (idleTimer != null) idleTimer.cancel();
    }

    private void startIdleTimer() {
        idleTimer = new Timer();
        IdleCheckTask idleCheckTask = new IdleCheckTask();
        lastTouchTime = System.currentTimeMillis();
        idleTimer.schedule(idleCheckTask, 0, 1000);//1s timer check
    }

    private class IdleCheckTask extends TimerTask {
        @Override
        public void run() {

            long now = System.currentTimeMillis();
            // Strictly greater: a check 60,000 ms after the last touch does not fire, but one at
            // 60,500 ms does.
            if (now - lastTouchTime > TIMEOUT_MS) {

                stopIdleTimer();
                Log.i("BaseLockActivity", "2分钟无操作");
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        lastTouchTime = System.currentTimeMillis();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!MMKV.defaultMMKV().getBoolean("GUARD_IS_SETTING_PASSWORD", false)) {
            startIdleTimer();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopIdleTimer();
    }

}
