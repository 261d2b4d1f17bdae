package com.app.controller;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * What the app's connections need to know of the device.
 */
public class AppRouter {
    private static final AppRouter instance = new AppRouter();

    public static AppRouter getInstance() {
        return instance;
    }

    public boolean isNetworkAvailable() {
        // Needs BaseApplication.onCreate to have run; before that the application is null.
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // False both with no active network and with one that is not yet connected.
        return network != null && network.isConnected();
    }
}
