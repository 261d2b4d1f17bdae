package com.app.util;

import android.content.Context;

import com.app.controller.BaseApplication;

import java.io.File;

/**
 * Where the app keeps the files it writes.
 */
public class StorageUtils {

    /**
     * Screen recordings: "record" under the app's external files, or under its own files when
     * there is no external storage.
     */
    public static String getRecordDir() {
        Context context = BaseApplication.getApplication();
        File dir = context.getExternalFilesDir("record");
        // Null when external storage is unavailable. The fallback is only a path; the directory
        // may not exist yet.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "record");
        }
        return dir.getAbsolutePath();
    }
}
