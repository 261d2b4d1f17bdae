/*
 * Handles two broadcasts: a network connectivity change, which is passed on to DensityUtil, and
 * the app's own notification action. For the notification action, a NotificationForm is read from
 * the "param" extra, the push click is reported, and the app is then either launched, brought
 * forward or routed to the form's client URL. If the app is already in the foreground, nothing is
 * opened. The notification widget is built from the app config before the form is read, and it is
 * updated after handling whether or not a form was found.
 */
package com.app.receiver;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.controller.AppController;
import com.app.controller.DataCallback;
import com.app.model.RuntimeData;
import com.app.model.form.NotificationForm;
import com.app.model.protocol.GeneralResultP;
import com.app.util.DensityUtil;
import com.app.util.Logger;
import com.app.widget.NotificationWidget;

import java.io.Serializable;
import java.util.List;

/**
 * 推送消息接收器
 */
public abstract class NoticeMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("XX", "NoticeMessageReceiver:" + intent.toString());
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) // 网络状态发生变化
            DensityUtil.notifyNetworkChanged(context); // 通知网络状态接口
        else  if (intent.getAction().equals(context.getPackageName() + ".action.notification")) { // 通知广播
            handleNotification(context, intent);
        }
    }

    private void handleNotification(Context context,Intent intent){
        NotificationWidget notificationWidget = new NotificationWidget(context
                , RuntimeData.getInstance().getAppConfig().notificationCount
                , RuntimeData.getInstance().getAppConfig().iconResourceId);
        Bundle extras = intent.getExtras();
        NotificationForm notificationForm = null;
        if (extras != null) {
            Serializable serializable = extras.getSerializable("param");
            if (serializable != null) {
                try {
                    // A payload that is not a NotificationForm throws ClassCastException here, so
                    // the form stays null and only the "form==null" log line runs.
                    notificationForm = (NotificationForm) serializable;
                } catch (Exception e) {
                    notificationForm = null;
                }
            }
        }
        if (notificationForm != null) {
            handleNotificationForm(context, notificationForm.getType(), notificationForm);
        } else {
            Logger.d("XX", "pushAction:form==null");
        }
        notificationWidget.update();
    }

    protected void handleNotificationForm(Context context, int messageType, NotificationForm form){
        Logger.e("XX", "NotificationReceiver: "+form.getClient_url());
        // The push id is turned into a string by concatenation before it is reported.
        if(form != null)
            AppController.getRequestController().reportPushClick(""+form.getPushId(), new DataCallback<GeneralResultP>());
        Activity activity = RuntimeData.getInstance().getCurrentActivity();
        // A null current activity means no live screen is recorded, so the app is started from its
        // launcher intent, carrying the client URL as "clientUrl" when there is one so the started
        // app can open it.
        if (activity == null) {
            Logger.record("XX", "NotificationReceiver:APP\u5df2\u88ab\u56de\u6536");
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launchIntent != null && !TextUtils.isEmpty(form.getClient_url())) {
                launchIntent.putExtra("clientUrl", form.getClient_url());
            }
            if (launchIntent == null) {
                Logger.d("XX", "APP not found!");
            } else {
                context.startActivity(launchIntent);
            }
        } else if (DensityUtil.isAppInBackground(activity)) {
            if (TextUtils.isEmpty(form.getClient_url())) {
                bringAppToFront(context);
            } else {
                AppController.getRouter().openUrl(form.getClient_url());
            }
        }
    }

    /**
     * Scans up to 100 running tasks and takes the first one whose top activity belongs to this
     * package. On Honeycomb and later that task is moved to the front, and on older versions its
     * top activity is started again with NEW_TASK and SINGLE_TOP so no duplicate is stacked. If no
     * task matches, the launcher intent starts the app fresh.
     */
    private static void bringAppToFront(Context context) {
        boolean isAppRunning = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
            if (runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                isAppRunning = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    manager.moveTaskToFront(runningTaskInfo.id, 0);
                } else {
                    try {
                        Intent intent = new Intent(context, Class.forName(runningTaskInfo.topActivity.getClassName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Stops at the first matching task, so at most one task is brought forward.
                break;
            }
        }
        if (!isAppRunning) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            context.startActivity(launchIntent);
        }
    }
}
