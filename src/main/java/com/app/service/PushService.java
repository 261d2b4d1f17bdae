/*
 * Keeps the base MsgIntentService handling for the push client id and transmitted messages, and
 * adds a log line for the received cid and the message payload.
 */
package com.app.service;

import android.content.Context;

import com.app.msg.MsgIntentService;
import com.app.util.Logger;
import com.igexin.sdk.message.GTTransmitMessage;

public class PushService extends MsgIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        super.onReceiveClientId(context,clientid);
        Logger.e("XX","PushService:\u6536\u5230cid:"+clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        super.onReceiveMessageData(context,msg);
        Logger.log("XX", ""+msg.getPayload());
    }

}
