/*
 * Fetches a list of reminder images for a StringListView and passes on the image list on success
 * or the error reason on failure. It also holds a RemindersB for the caller through getReminder
 * and setReminder, which loadImages does not read.
 */
package com.selrovan.presenter;

import com.app.controller.AddressController;
import com.app.controller.AppController;
import com.app.controller.DataCallback;
import com.app.model.protocol.ReminderInmagesP;
import com.app.model.protocol.bean.RemindersB;
import com.app.presenter.BaseViewPresenter;
import com.selrovan.iview.StringListView;

public class ReminderImagePresenter extends BaseViewPresenter {
    private StringListView view = null;
    private RemindersB reminder;

    private AddressController controller = null;

    public ReminderImagePresenter(StringListView view) {
        super(view);
        this.view = view;
        controller = AppController.getAddressController();
    }

    public void loadImages(){
        controller.getReminderImages(new DataCallback() {
            @Override
            public void dataCallback(Object object) {
                handleResult((ReminderInmagesP) object);
            }

            public void handleResult(ReminderInmagesP result) {
                // Responses rejected by checkCallbackData reach neither getDataSucess nor
                // requestDataFail.
                if (checkCallbackData(result, false)) {
                    if (result.isErrorNone()) {
                        view.getDataSucess(result.getImages());
                    } else {
                        view.requestDataFail(result.getError_reason());
                    }
                }
            }
        });
    }

    public RemindersB getReminder() {
        return reminder;
    }

    public void setReminder(RemindersB reminder) {
        this.reminder = reminder;
    }
}
