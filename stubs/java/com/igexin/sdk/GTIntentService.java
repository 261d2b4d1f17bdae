/*
 * Stand-in for the Getui push SDK (a push service that can't be had here): it records the intent
 * service the app registers, and a test's own call delivers a transmitted message to that intent
 * service as the SDK would.
 */
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

/** Where the SDK hands the app its client id (not given here) and the messages pushed to it. */
public abstract class GTIntentService extends IntentService {
    static final String EXTRA_MESSAGE = "transmit_message";

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && intent.hasExtra(EXTRA_MESSAGE)) {
            onReceiveMessageData(this, (GTTransmitMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        }
    }

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);
}
