package com.app.msg;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Receives what the push SDK hands the app: each message is passed to the message handlers on the
 * MessageBus; the device's client id is used nowhere else in the app.
 */
public class MsgIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientId) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        // The payload goes to the bus exactly as received; this service never reads or parses it.
        MessageBus.getInstance().post(message.getPayload());
    }
}
