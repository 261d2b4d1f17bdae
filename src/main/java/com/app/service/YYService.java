/*
 * Gives MessageService a PushNotificationManager singleton as its message handler and also
 * initializes AudioFocusManager on creation. On destroy it removes any foreground notification
 * after the handler has been released by the base class.
 */
package com.app.service;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import com.app.model.RuntimeData;
import com.app.util.Logger;

public class YYService extends MessageService {
    //通知渠道id
    public static final String CHANNEL_ID = "music or Live";
    public static String channelName = "default";

    @Override
    protected BaseMessageReceiver createMessageHandler() {
        return PushNotificationManager.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //播放、直播音频焦点监听
        AudioFocusManager.getInstance().init(this);


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        Logger.e(getClass().getSimpleName(),"yyservice..onStartCommand");
    }

    /**
     * Sets the static channelName to "channel_" plus the configured xCode (for example, xCode "a1"
     * gives "channel_a1") and builds a low-importance channel with the fixed CHANNEL_ID. It is
     * available only on Android O and later.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private NotificationChannel createNotificationChannel() {
        channelName = "channel" + "_" + RuntimeData.getInstance().getAppConfig().xCode;
        return new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
    }

}
