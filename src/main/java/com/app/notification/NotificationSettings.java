package com.app.notification;

/**
 * How notifications are shown: whether the app is in the background.
 */
public class NotificationSettings {
    private static final NotificationSettings instance = new NotificationSettings();
    /**
     * True while the app is in the background. It is false until first set.
     */
    private boolean back;

    public static NotificationSettings getInstance() {
        return instance;
    }

    public void setBack(boolean back) {
        this.back = back;
    }
}
