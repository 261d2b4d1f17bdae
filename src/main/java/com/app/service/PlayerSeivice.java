/*
 * Provides a bound service whose onCreate sets up the AudioPlayManager singleton with this service
 * and initializes AudioFocusManager. Each bind returns a new PlayerBinder.
 */
package com.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class PlayerSeivice extends Service {

    public PlayerSeivice() {}

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new PlayerBinder();
    }

    /**
     * The binder declares no methods, so clients only get a connection and not a handle on the
     * service.
     */
    public class PlayerBinder extends Binder{


    }

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化单例AudioPlay
        AudioPlayManager.getInstance(this);
        AudioFocusManager.getInstance().init(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
