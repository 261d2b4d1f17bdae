package com.app.widget;

import android.text.style.ClickableSpan;
import android.view.View;

import com.app.controller.AppController;

/**
 * A link in a text that opens through the app's router instead of the browser.
 */
public class UrlClickSpan extends ClickableSpan {
    private final String url;

    public UrlClickSpan(String url, String extra) {
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        // The url goes to the router as given; nothing here checks it for null or empty.
        AppController.getRouter().openUrl(url);
    }
}
