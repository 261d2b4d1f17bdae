/*
 * Holds a BaseMessageReceiver chosen by the subclass: the receiver is created and initialized with
 * the application context in onCreate, given each start intent, and released in onDestroy. Binding
 * is not supported.
 */
package com.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class MessageService extends Service {



    private BaseMessageReceiver messageHandler = null;



    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }



    protected abstract BaseMessageReceiver createMessageHandler();



    @Override

    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY lets the system restart the service with a null intent, which this check
        // skips.
        if(intent!=null){

            messageHandler.handleIntent(intent);

        }

        return START_STICKY;

    }



    @Override

    public void onCreate() {

        super.onCreate();

        messageHandler = createMessageHandler();

        messageHandler.init(getApplicationContext());

    }



    @Override

    public void onDestroy() {

        messageHandler.release();

        super.onDestroy();

    }


}
