package com.selrovan.presenter;

import com.app.controller.AddressController;
import com.app.controller.AppController;
import com.app.controller.DataCallback;
import com.app.model.protocol.ReminderCaladerP;
import com.app.model.protocol.RemindersP;
import com.app.presenter.BaseViewPresenter;
import com.selrovan.iview.ReminderView;

/**
 * Loads a calendar month with the days that carry a reminder, and the user's reminders.
 */
public class ReminderPresenter extends BaseViewPresenter {
    private ReminderView view;
    private AddressController controller;

    public ReminderPresenter(ReminderView view) {
        super(view);
        this.view = view;
        controller = AppController.getAddressController();
    }

    /**
     * @param month yyyy-MM
     */
    public void getCalendar(String month) {
        // Neither request here starts or ends a loading state; they only report an error reason.
        controller.getReminderCalendar(month, new DataCallback<ReminderCaladerP>() {
            @Override
            public void dataCallback(ReminderCaladerP result) {
                // An answer that checkCallbackData turns away reaches the view not at all.
                if (checkCallbackData(result, true)) {
                    if (result.isErrorNone()) {
                        view.showCalendar(result);
                    } else {
                        view.requestDataFail(result.getError_reason());
                    }
                }
            }
        });
    }

    public void getReminders() {
        controller.getReminders(new DataCallback<RemindersP>() {
            @Override
            public void dataCallback(RemindersP result) {
                if (checkCallbackData(result, true)) {
                    if (result.isErrorNone()) {
                        view.showReminders(result);
                    } else {
                        view.requestDataFail(result.getError_reason());
                    }
                }
            }
        });
    }
}
