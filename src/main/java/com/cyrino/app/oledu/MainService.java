package com.cyrino.app.oledu;

import com.app.service.YYService;
import com.app.websocket.WebSocketManager;

/**
 * The app's message service: the message handler for pushes, and the websocket to the server.
 */
public class MainService extends YYService {

    @Override
    public void onCreate() {
        super.onCreate();
        WebSocketManager.getInstance().start();
    }

    @Override
    public void onDestroy() {
        WebSocketManager.getInstance().stop();
        super.onDestroy();
    }
}
