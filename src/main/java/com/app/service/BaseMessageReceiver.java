package com.app.service;

import android.content.Context;
import android.content.Intent;

/**
 * The message handler a message service runs. The service hands it its start intents and the
 * messages (raw bytes) that reach the app; a handler overrides the hooks it uses, under either of
 * their two names (initialize/init, onRawMessage/onMessage, updateBackState/onForegroundChanged,
 * onEvent/dispatchMessage, release/onDestroyed).
 */
public abstract class BaseMessageReceiver {

    /**
     * The service calls init, which forwards to initialize. An override of init that does not call
     * super skips initialize.
     */
    protected void init(Context context) {
        initialize(context);
    }

    protected void initialize(Context context) {
    }

    /**
     * A start of the service: an intent with a "back" extra says whether the app went to the
     * background.
     */
    public void handleIntent(Intent intent) {
        // Only intents with the extra reach the back-state hooks; onStartCommand gets every
        // intent.
        if (intent.hasExtra("back")) {
            updateBackState(intent);
            onForegroundChanged(intent);
        }
        onStartCommand(intent);
    }

    public void onStartCommand(Intent intent) {
    }

    public void onStop() {
    }

    protected void updateBackState(Intent intent) {
    }

    protected void onForegroundChanged(Intent intent) {
    }

    public void handleRawMessage(byte[] message) {
        // Both hooks get the same array, raw first, so a change made in one is seen by the other.
        onRawMessage(message);
        onMessage(message);
    }

    public void onRawMessage(byte[] message) {
    }

    public void onMessage(byte[] message) {
    }

    /**
     * This class never calls onEvent or dispatchMessage itself.
     */
    public void onEvent(String event, String extra) {
    }

    public void dispatchMessage(String msgType, String msgData) {
    }

    /**
     * A subclass overriding release without calling super skips onDestroyed.
     */
    protected void release() {
        onDestroyed();
    }

    protected void onDestroyed() {
    }
}
