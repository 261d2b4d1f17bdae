package com.app.presenter;

import com.app.iview.IView;
import com.app.iview.ProgressView;

/**
 * A presenter for a view with a progress dialog.
 */
public class ProgressPresenter extends BasePresenter {
    private final ProgressView view;

    public ProgressPresenter(ProgressView view) {
        this.view = view;
    }

    /**
     * Returns the construction-time view, so checkCallbackData can report to it when it is a
     * BaseView.
     */
    @Override
    public IView getIView() {
        return view;
    }
}
