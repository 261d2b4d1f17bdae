/*
 * Stand-in for the Getui push SDK (a push service that can't be had here): it records the intent
 * service the app registers, and a test's own call delivers a transmitted message to that intent
 * service as the SDK would.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push connection the SDK keeps; here it holds none. */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
