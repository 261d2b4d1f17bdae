/*
 * Stand-in for the Getui push SDK (a push service that can't be had here): it records the push
 * service and the intent service the app registers, and a test's own call delivers a client id or
 * a transmitted message to that intent service as the SDK would.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private Class<?> pushService;
    private Class<?> intentService;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> pushServiceClass) {
        pushService = pushServiceClass;
    }

    public void registerPushIntentService(Context context, Class<?> intentServiceClass) {
        intentService = intentServiceClass;
    }

    /** A test's own call: the SDK gave this device its client id. */
    public Intent deliverClientId(Context context, String clientId) {
        return start(context, new Intent().putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
    }

    /** A test's own call: a message was pushed to this device. */
    public Intent deliverMessage(Context context, byte[] payload) {
        return start(context, new Intent().putExtra(GTIntentService.EXTRA_MESSAGE, new GTTransmitMessage(payload)));
    }

    private Intent start(Context context, Intent intent) {
        intent.setClass(context, intentService);
        context.startService(intent);
        return intent;
    }
}
