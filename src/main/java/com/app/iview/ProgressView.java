package com.app.iview;

/**
 * A view that shows a progress dialog while a request runs.
 */
public interface ProgressView extends BaseView {
    void startRequestData();

    void showProgress(String message);

    void showProgress(String message, boolean cancelable);
}
