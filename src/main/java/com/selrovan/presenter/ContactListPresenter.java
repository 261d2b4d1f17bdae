/*
 * Drives the contact list screen through the AddressController from AppController.getInstance().
 * loadUsers pages through getContactList and keeps the last page in user. deleteContact wraps one
 * request in startRequestData and requestDataFinish. loadHelp sends a help request and calls
 * helpSuccess on success, without starting or finishing loading. Every callback first passes the
 * result to DataCallback's base dataCallback and shows errors through showToast.
 */
package com.selrovan.presenter;

import com.app.controller.AddressController;
import com.app.controller.AppController;
import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.UserP;
import com.app.presenter.ProgressPresenter;
import com.selrovan.iview.ContactListView;

/**
 * 联系人列表
 */
public class ContactListPresenter extends ProgressPresenter {
    private ContactListView view;
    private AddressController controller;
    /**
     * The last page loaded successfully. Null means the next getContactList call gets no paging
     * base.
     */
    private UserP user;

    public ContactListPresenter(ContactListView view) {
        super(view);
        this.view = view;
        controller = AppController.getInstance();
    }

    /**
     * 获取联系人的列表
     *
     * @param refresh 是否刷新
     */
    public void loadUsers(boolean refresh) {
        if (refresh) {
            // Refreshing drops the stored page so the request starts without a base.
            user = null;
        } else {
            // Example: with current_page 4 and total_page 4 and refresh false, loading finishes
            // without a request.
            if (user != null && user.getCurrent_page() >= user.getTotal_page()) {
                view.requestDataFinish();
                return;
            }
        }
        controller.getContactList(user, new DataCallback<UserP>() {
            @Override
            public void dataCallback(UserP data) {
                handleResult(data);
            }

            public void handleResult(UserP userP) {
                // Calls the superclass DataCallback's dataCallback, not the override above, so
                // there is no loop.
                super.dataCallback(userP);
                if (checkCallbackData(userP, false)) {
                    if (userP.isErrorNone()) {
                        // Updated only on success; a failed load keeps the old page for the next
                        // call.
                        user = userP;
                        view.dataSuccess(userP);
                    } else {
                        view.showToast(userP.getError_reason());
                    }
                }
                view.requestDataFinish();
            }
        });
    }


    public void deleteContact(String user_id) {
        // Matched by requestDataFinish in the callback, which runs whatever the result.
        view.startRequestData();
        controller.deleteContact(user_id, new DataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP data) {
                handleResult(data);
            }

            public void handleResult(GeneralResultP generalResultP) {
                super.dataCallback(generalResultP);
                if (checkCallbackData(generalResultP, false)) {
                    if (generalResultP.isErrorNone()) {
                        view.deleteSuccess();
                    } else {
                        view.showToast(generalResultP.getError_reason());
                    }
                }
                view.requestDataFinish();
            }
        });
    }


    /**
     * 紧急求助
     */
    public void loadHelp() {
        // There is no startRequestData here, and the callback below never calls requestDataFinish.
        controller.sendHelp(new DataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP data) {
                handleResult(data);
            }

            public void handleResult(GeneralResultP generalResultP) {
                super.dataCallback(generalResultP);
                if (checkCallbackData(generalResultP, false)) {
                    if (generalResultP.isErrorNone()) {
                        view.helpSuccess();
                    } else {
                        view.showToast(generalResultP.getError_reason());
                    }
                }
            }
        });

    }


}
