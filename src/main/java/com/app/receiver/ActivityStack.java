package com.app.receiver;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.app.model.RuntimeData;

import java.util.Stack;

/**
 * Tracks the app's live activities, oldest first, and which one is in front.
 */
public class ActivityStack {
    private static Stack<Activity> activities;

    public static void init(Application app) {
        activities = new Stack<>();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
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
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
                if (RuntimeData.getInstance().getCurrentActivity() == activity) {
                    RuntimeData.getInstance().setCurrentActivity(activities.isEmpty() ? null : activities.peek());
                }
            }
        });
    }

    /**
     * A copy, so callers may finish activities while they walk it.
     */
    @SuppressWarnings("unchecked")
    public static Stack<Activity> getActivities() {
        return activities == null ? null : (Stack<Activity>) activities.clone();
    }
}
