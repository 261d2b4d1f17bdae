package com.app.util;

import android.app.ActivityManager;
import android.content.Context;

import com.app.controller.AppRouter;

/**
 * Screen measures, and the state of the app and the network.
 */
public class DensityUtil {

    public static int dipToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, giving 5 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The network came or went.
     */
    public static void notifyNetworkChanged(Context context) {
        // Only logs the router's view of the network; nothing else is told.
        Logger.i("Network", "network available: " + AppRouter.getInstance().isNetworkAvailable());
    }

    /**
     * True when no screen of the app is in front.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            // Only the process named like the package counts; the app's other processes are
            // skipped.
            if (process.processName.equals(context.getPackageName())) {
                // Visible but not foreground also counts as background.
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // A process missing from the list counts as background.
        return true;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
