package com.app.controller;

import android.app.Application;

/**
 * The app's Application base: keeps the running instance where static code can reach it.
 */
public class BaseApplication extends Application {
    private static Application application;

    public static Application getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Null until onCreate runs, so static code that runs earlier sees no application.
        application = this;
    }
}
