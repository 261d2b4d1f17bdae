package com.app.utils;

import com.app.controller.AppController;

/**
 * Opens a link or a server page through the app's router.
 */
public class Navigator {

    public static void openUrl(String url) {
        AppController.getRouter().openUrl(url);
    }
}
