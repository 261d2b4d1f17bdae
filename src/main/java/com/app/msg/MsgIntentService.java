package com.app.msg;

import android.content.Context;

import com.app.util.PrefsManager;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Receives what the push SDK hands the app: the device's client id is kept, and each message is
 * passed to the message handlers on the MessageBus.
 */
public class MsgIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        PrefsManager.getInstance().putString("push_client_id", clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        MessageBus.getInstance().post(message.getPayload());
    }
}
