package com.app.presenter;

import com.app.iview.ProgressView;

/**
 * A presenter bound to one view from its construction.
 */
public class BaseViewPresenter extends ProgressPresenter {

    /**
     * Adds no behaviour. The view is kept by ProgressPresenter, and getIView returns it.
     */
    public BaseViewPresenter(ProgressView view) {
        super(view);
    }
}
