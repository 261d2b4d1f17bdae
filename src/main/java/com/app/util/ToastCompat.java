package com.app.util;

import android.widget.Toast;

/**
 * Shows a toast; a window that is already gone (the activity closed meanwhile) only drops it.
 */
public class ToastCompat {

    public static void show(Toast toast) {
        try {
            toast.show();
        } catch (RuntimeException e) {
            Logger.e("ToastCompat", e.toString());
        }
    }
}
