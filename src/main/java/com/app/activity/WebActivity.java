package com.app.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.controller.AppController;
import com.app.model.protocol.AdReportP;
import com.cyrino.app.oledu.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows a web page: a server page (/m/...) or any http link the router is given.
 */
public class WebActivity extends CoreActivity {
    public static final String URL = "url";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setLeftFinishIcon();
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            /**
             * The app's own links (app://) in a page go through the router.
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("app://")) {
                    AppController.getRouter().openUrl(url);
                    return true;
                }
                // Every other link loads inside this WebView.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The title bar follows each page's own title once that page finishes.
                setTitle(view.getTitle());
            }
        });
        // The link comes from the URL extra, which the opener must set.
        webView.loadUrl(getIntent().getStringExtra(URL));
        // Registered only after the WebView exists, since a report loads a page into it.
        EventBus.getDefault().register(this);
    }

    public void refresh() {
        webView.reload();
    }

    /**
     * A reward the page asked for was given: the page the server names for it is shown.
     */
    @Subscribe
    public void onAdReport(AdReportP report) {
        webView.loadUrl(report.getCallback_url());
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super, so no report reaches this screen once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
