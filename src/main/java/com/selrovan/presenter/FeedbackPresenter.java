package com.selrovan.presenter;

import com.app.controller.AddressController;
import com.app.controller.AppController;
import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.presenter.ProgressPresenter;
import com.selrovan.iview.FeedbackView;

/**
 * Submits feedback text through the AddressController from AppController.getInstance(), using its
 * addEmergencyContact call. The request is wrapped in startRequestData and requestDataFinish, and
 * dataSuccess runs only when the result has no error.
 */
public class FeedbackPresenter extends ProgressPresenter {

    private AddressController controller;
    private FeedbackView view;

    public FeedbackPresenter(FeedbackView view) {
        super(view);
        this.view = view;
        controller = AppController.getInstance();
    }

    public void submitFeedback(String content) {
        view.startRequestData();
        // This is the same call that ContactAddPresenter.addContact uses, but with an empty first
        // argument and the content as the second.
        controller.addEmergencyContact("", content, new DataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP data) {
                handleResult(data);
            }

            public void handleResult(GeneralResultP generalResultP) {
                // Passes the result to DataCallback's base dataCallback before the checks.
                super.dataCallback(generalResultP);
                if (checkCallbackData(generalResultP, false)) {
                    if (generalResultP.isErrorNone()) {
                        view.dataSuccess();
                    } else {
                        view.showToast(generalResultP.getError_reason());
                    }
                }
                view.requestDataFinish();
            }
        });
    }
}
