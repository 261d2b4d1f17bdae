package com.app.receiver;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.app.model.RuntimeData;

import java.util.Stack;

/**
 * Tracks the app's live activities, oldest first, and which one is in front; when the app goes to
 * the background or comes back, its message service is told ("back" true or false).
 */
public class ActivityStack {
    private static Stack<Activity> activities;
    /**
     * Counts started activities not yet stopped; 0 means the app is in the background.
     */
    private static int started;

    public static void init(Application app) {
        activities = new Stack<>();
        started = 0;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Kept in creation order, so peek() gives the newest remaining activity.
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Only the first start after every activity had stopped reports coming to the
                // front.
                if (started++ == 0) {
                    tellMessageService(activity, false);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                RuntimeData.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The last stop reports the background ("back" true).
                if (--started == 0) {
                    tellMessageService(activity, true);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
                if (RuntimeData.getInstance().getCurrentActivity() == activity) {
                    // When the current activity goes, the newest remaining one takes its place, or
                    // null if none remain.
                    RuntimeData.getInstance().setCurrentActivity(activities.isEmpty() ? null : activities.peek());
                }
            }
        });
    }

    private static void tellMessageService(Activity activity, boolean back) {
        // With no service configured, nothing is told.
        Class<?> service = RuntimeData.getInstance().getAppConfig().service;
        if (service != null) {
            activity.startService(new Intent(activity, service).putExtra("back", back));
        }
    }

    /**
     * A copy, so callers may finish activities while they walk it.
     */
    @SuppressWarnings("unchecked")
    public static Stack<Activity> getActivities() {
        // Null before init.
        return activities == null ? null : (Stack<Activity>) activities.clone();
    }
}
