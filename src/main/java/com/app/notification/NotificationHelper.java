package com.app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.app.model.form.NotificationForm;
import com.app.model.protocol.PushP;
import com.app.model.protocol.bean.NotifiesItemB;

/**
 * The app's notifications: pushed messages (a tap goes to the app's receiver with the message's
 * link), the unread badge, and the player's own notification with its progress.
 */
public class NotificationHelper {
    private static final String CHANNEL = "default";
    /**
     * Message ids are below Integer.MAX_VALUE, so a message never replaces the badge.
     */
    private static final int BADGE_ID = Integer.MAX_VALUE;
    private final Context context;
    private final int id;
    private final int icon;
    private final NotificationManager manager;
    private int progress;

    public NotificationHelper(Context context, int id, int icon) {
        // Keeps the application context, so the helper does not hold an activity.
        this.context = context.getApplicationContext();
        this.id = id;
        this.icon = icon;
        manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Builders there must name one, which builder() does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    private Notification.Builder builder(String title, String text) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        return builder.setSmallIcon(icon).setContentTitle(title).setContentText(text).setAutoCancel(true);
    }

    /**
     * A pushed message; in the background it also makes a sound.
     */
    public void show(NotifiesItemB item, boolean inBackground) {
        NotificationForm form = new NotificationForm();
        form.setId(item.getCreated_at());
        form.setClient_url(item.getClient_url());
        form.setPushId(item.getId());
        Bundle extras = new Bundle();
        extras.putSerializable("param", form);
        // The explicit component means the broadcast reaches only the app's own receiver.
        Intent tap = new Intent(context.getPackageName() + ".action.notification")
                .setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".YWReceiver"))
                .putExtras(extras);
        // Gives each message its own notification id and request code. A new message then neither
        // replaces an earlier one nor overwrites its extras under FLAG_UPDATE_CURRENT. The modulo
        // keeps the value non-negative and below BADGE_ID.
        int notificationId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        Notification.Builder builder = builder(item.getTitle(), item.getBody())
                .setContentIntent(PendingIntent.getBroadcast(context, notificationId, tap,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (inBackground) {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        manager.notify(notificationId, builder.build());
    }

    public void showPush(PushP push, boolean inBackground) {
        // Shown under the helper's own id, so each push replaces the previous one and the player's
        // notification. The title is the app's label.
        manager.notify(id, builder(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString(),
                push.getBody_json()).build());
    }

    /**
     * The unread count on a badge notification; none for 0.
     */
    public void updateBadge(int count) {
        // A count of 0 or less removes the badge.
        if (count <= 0) {
            manager.cancel(BADGE_ID);
            return;
        }
        manager.notify(BADGE_ID, builder("未读消息", "你有" + count + "条未读消息").setNumber(count).build());
    }

    public void setProgress(int progress) {
        // The notification's maximum is 100, so progress is a percentage from 0 to 100.
        this.progress = progress;
        show();
    }

    /**
     * The player's notification, with its progress.
     */
    public void show() {
        // Shares the helper's id with showPush, so each replaces the other.
        manager.notify(id, builder("正在播放", progress + "%").setProgress(100, progress, false).build());
    }

    /**
     * Takes away a notification; -1 is this helper's own.
     */
    public void cancel(int notificationId) {
        manager.cancel(notificationId == -1 ? id : notificationId);
    }

    public void clear() {
        // Removes every notification of the app, including the badge.
        manager.cancelAll();
    }
}
