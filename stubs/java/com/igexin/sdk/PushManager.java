/*
 * Stand-in for the Getui push SDK (a push service that can't be had here): it records the intent
 * service the app registers, and a test's own call delivers a transmitted message to that intent
 * service as the SDK would.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private Class<?> intentService;

    public static PushManager getInstance() {
        return instance;
    }

    /**
     * Does nothing, unlike Getui, which starts its push service.
     */
    public void initialize(Context context, Class<?> pushServiceClass) {
    }

    public void registerPushIntentService(Context context, Class<?> intentServiceClass) {
        intentService = intentServiceClass;
    }

    /** A test's own call: a message was pushed to this device. */
    public Intent deliverMessage(Context context, byte[] payload) {
        Intent intent = new Intent(context, intentService)
                .putExtra(GTIntentService.EXTRA_MESSAGE, new GTTransmitMessage(payload));
        context.startService(intent);
        return intent;
    }
}
