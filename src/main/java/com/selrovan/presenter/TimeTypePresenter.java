package com.selrovan.presenter;

import com.app.controller.AddressController;
import com.app.controller.AppController;
import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.TimeTypeP;
import com.app.presenter.BaseViewPresenter;
import com.selrovan.iview.TimeTypeView;

/**
 * Loads the time types offered for warm tips with the user's choice, and saves a new choice.
 */
public class TimeTypePresenter extends BaseViewPresenter {
    private TimeTypeView view;
    private AddressController controller;

    public TimeTypePresenter(TimeTypeView view) {
        super(view);
        this.view = view;
        controller = AppController.getAddressController();
    }

    public void getTimeTypes() {
        controller.getTimeTypes(new DataCallback<TimeTypeP>() {
            @Override
            public void dataCallback(TimeTypeP result) {
                if (checkCallbackData(result, true)) {
                    if (result.isErrorNone()) {
                        view.getDataSucceed(result);
                    } else {
                        view.requestDataFail(result.getError_reason());
                    }
                }
            }
        });
    }

    public void save(String timeType) {
        // Only saving shows progress; getTimeTypes does not.
        view.startRequestData();
        controller.saveTimeType(timeType, new DataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP result) {
                // The progress ends before any check, so it also ends when checkCallbackData turns
                // the answer away.
                view.requestDataFinish();
                if (checkCallbackData(result, true)) {
                    if (result.isErrorNone()) {
                        // saveSucess comes only from an answer without an error.
                        view.saveSucess();
                    } else {
                        view.requestDataFail(result.getError_reason());
                    }
                }
            }
        });
    }
}
