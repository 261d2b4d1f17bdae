package com.app.presenter;

import com.app.controller.AppController;
import com.app.iview.BaseView;
import com.app.iview.IView;
import com.app.model.protocol.GeneralResultP;

/**
 * Base of the presenters: the view they drive, the app's controller, and the check every reply
 * goes through before it is read.
 */
public class BasePresenter {

    /**
     * Null here, so checkCallbackData reports nothing. Presenters with a view override this.
     */
    public IView getIView() {
        return null;
    }

    /**
     * getAppController, getAppFunction and getAppManager all return the same instance.
     */
    public AppController getAppController() {
        return AppController.getInstance();
    }

    public AppController getAppFunction() {
        return AppController.getInstance();
    }

    public AppController getAppManager() {
        return AppController.getInstance();
    }

    /**
     * False when no reply came; with {@code showError} the view is told the request failed.
     */
    protected boolean checkCallbackData(GeneralResultP data, boolean showError) {
        // Only a null reply counts as failure; a reply carrying an error still passes.
        if (data != null) {
            return true;
        }
        if (showError && getIView() instanceof BaseView) {
            ((BaseView) getIView()).requestDataFail("网络连接失败，请稍后重试");
        }
        return false;
    }
}
