package com.app.msg;

import com.app.service.BaseMessageReceiver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each message that reaches the app (a push, a websocket packet) to the registered message
 * handlers.
 */
public class MessageBus {
    private static final MessageBus instance = new MessageBus();
    /**
     * Copy-on-write, so post loops over a snapshot: a receiver added or removed during post does
     * not break the loop and only affects later posts.
     */
    private final List<BaseMessageReceiver> receivers = new CopyOnWriteArrayList<>();

    public static MessageBus getInstance() {
        return instance;
    }

    public void register(BaseMessageReceiver receiver) {
        // The check uses equals, so registering the same receiver twice still delivers each
        // message once.
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void unregister(BaseMessageReceiver receiver) {
        // Removing a receiver that is not registered does nothing.
        receivers.remove(receiver);
    }

    public void post(byte[] message) {
        for (BaseMessageReceiver receiver : receivers) {
            // Receivers are called in the order they registered, and all of them get the same
            // array, so a change one makes is seen by the next. An exception from one stops
            // delivery to the rest.
            receiver.handleRawMessage(message);
        }
    }
}
