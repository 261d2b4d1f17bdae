package com.cyrino.app.oledu;

import android.content.Context;

import com.app.model.protocol.AdReportP;
import com.app.service.InitializeService;
import com.f.a.config.TTSdkHelper;

/**
 * The app's own start-up state: the last reward-video report, and the services the screens need
 * started once the controller is set up.
 */
public class AppState {
    /**
     * Static and mutable; null until something assigns a report.
     */
    public static AdReportP adReport;

    /**
     * Nothing guards against a second call, which would start both again.
     */
    public static void init(Context context) {
        InitializeService.start(context);
        TTSdkHelper.init(context);
    }
}
