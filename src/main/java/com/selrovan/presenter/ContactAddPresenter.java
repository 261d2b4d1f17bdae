/*
 * Drives the contact-add screen through the AddressController from AppController.getInstance().
 * loadContacts pages through a user list requested with 0 and "emergency_contacts", and keeps the
 * last page in user. addContact, addContactById and removeContact each send one request and report
 * success through addSuccess. The callbacks in loadContacts and addContact first pass the result
 * to DataCallback's base dataCallback, show errors through showToast and end with
 * requestDataFinish. addContactById and removeContact show errors through requestDataFail and
 * never finish.
 */
package com.selrovan.presenter;

import com.app.controller.AddressController;
import com.app.controller.AppController;
import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.UserP;
import com.app.presenter.ProgressPresenter;
import com.selrovan.iview.ContactAddView;

/**
 * 联系人
 */
public class ContactAddPresenter extends ProgressPresenter {
    private ContactAddView view;
    private AddressController controller;
    /**
     * The last page loaded successfully. Null means the next request is sent without a paging
     * base; otherwise it is both the base and the end test.
     */
    private UserP user;

    public ContactAddPresenter(ContactAddView view) {
        super(view);
        this.view = view;
        controller = AppController.getInstance();
    }

    /**
     * 获取联系人的列表
     *
     * @param refresh 是否刷新
     */
    public void loadContacts(boolean refresh) {
        if (refresh) {
            // Clearing the page makes the request go out with null, so paging starts over.
            user = null;
        } else {
            // Example: with current_page 2 and total_page 2, loading finishes without a request.
            // If user is still null, a request is sent even when refresh is false.
            if (user != null && user.getCurrent_page() >= user.getTotal_page()) {
                view.requestDataFinish();
                return;
            }
        }

        controller.getUserList(0, "emergency_contacts", user, new DataCallback<UserP>() {
            @Override
            public void dataCallback(UserP data) {
                handleResult(data);
            }

            public void handleResult(UserP userP) {
                // Calls the anonymous class's superclass, DataCallback, not this override, so
                // there is no recursion.
                super.dataCallback(userP);
                if (checkCallbackData(userP, false)) {
                    if (userP.isErrorNone()) {
                        // Stored only on success, so a failed load keeps the previous page for the
                        // next call.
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


    /**
     * 添加紧急联系人
     *
     * @param user_id
     */
    public void addContact(String user_id) {
        // Paired with the requestDataFinish in the callback.
        view.startRequestData();
        // The second argument is always an empty string here.
        controller.addEmergencyContact(user_id, "", new DataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP data) {
                handleResult(data);
            }

            public void handleResult(GeneralResultP generalResultP) {
                super.dataCallback(generalResultP);
                if (checkCallbackData(generalResultP, false)) {
                    if (generalResultP.isErrorNone()) {
                        view.addSuccess();
                    } else {
                        view.showToast(generalResultP.getError_reason());
                    }
                }
                view.requestDataFinish();
            }
        });
    }


    /**
     * 添加为联系人
     *
     * @param friend_id
     */
    public void addContactById(String friend_id) {
        // Neither starts nor finishes the view's loading state.
        controller.addContact(friend_id, new DataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP data) {
                handleResult(data);
            }

            public void handleResult(GeneralResultP generalResultP) {
                if (checkCallbackData(generalResultP, false)) {
                    if (generalResultP.isErrorNone()) {
                        view.addSuccess();
                    } else {
                        view.requestDataFail(generalResultP.getError_reason());
                    }
                }
            }
        });
    }

    /**
     * 移除好友
     *
     * @param friend_user_id
     */
    public void removeContact(String friend_user_id) {

        controller.removeFriend(friend_user_id, new DataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP data) {
                handleResult(data);
            }

            public void handleResult(GeneralResultP generalResultP) {
                if (checkCallbackData(generalResultP, false)) {
                    if (generalResultP.isErrorNone()) {
                        // A removal is reported through addSuccess, the same callback used for
                        // adds, so the view cannot tell the two apart.
                        view.addSuccess();
                    } else {
                        view.requestDataFail(generalResultP.getError_reason());
                    }
                }
            }
        });
    }


}
