package com.app.iview;

/**
 * A view that a presenter tells how its requests ended.
 */
public interface BaseView extends IView {
    void requestDataFail(String message);

    void requestDataFinish();

    void showToast(String message);
}
