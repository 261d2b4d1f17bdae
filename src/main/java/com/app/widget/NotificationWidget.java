package com.app.widget;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Keeps the app's notifications to the newest few.
 */
public class NotificationWidget {
    private final NotificationManager manager;
    private final int count;

    public NotificationWidget(Context context, int count, int iconResourceId) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.count = count;
    }

    public void update() {
        StatusBarNotification[] active = manager.getActiveNotifications();
        // Newest first, so every index from count on holds an older notification.
        Arrays.sort(active, Comparator.comparingLong(StatusBarNotification::getPostTime).reversed());
        // count 0 cancels them all; count must not be negative.
        for (int i = count; i < active.length; i++) {
            manager.cancel(active[i].getId());
        }
    }
}
