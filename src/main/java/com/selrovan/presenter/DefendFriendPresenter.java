package com.selrovan.presenter;

import com.app.controller.AddressController;
import com.app.controller.AppController;
import com.app.controller.DataCallback;
import com.app.iview.BaseView;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.ReminderFriendListP;
import com.app.presenter.BasePresenter;
import com.selrovan.iview.ReminderFriendView;

/**
 * The people under one reminder (app guard, low battery, safe area): paged, switched on or off,
 * and taken off it.
 */
public class DefendFriendPresenter extends BasePresenter {
    private ReminderFriendView view;
    private AddressController controller;
    private String targetId;
    /**
     * The last page loaded, the cursor for the next one.
     */
    private ReminderFriendListP friendList;

    public DefendFriendPresenter(ReminderFriendView view) {
        this.view = view;
        controller = AppController.getInstance();
    }

    @Override
    public BaseView getIView() {
        return view;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void loadFriends() {
        // Dropping the cursor makes the next fetch ask for the first page again, as a
        // pull-to-refresh needs; loadMoreFriends keeps the cursor.
        friendList = null;
        fetchFriends();
    }

    /**
     * Once the last page is in, only ends the loading state.
     */
    public void loadMoreFriends() {
        // A null list means nothing is loaded yet, so it always fetches.
        if (friendList != null && friendList.isLastPaged()) {
            view.requestDataFinish();
            return;
        }
        fetchFriends();
    }

    private void fetchFriends() {
        // friendList is the cursor. loadFriends passes null to start over; afterwards it is the
        // last page that loaded.
        controller.getReminderUsers(targetId, friendList, new DataCallback<ReminderFriendListP>() {
            @Override
            public void dataCallback(ReminderFriendListP data) {
                if (checkCallbackData(data, true)) {
                    if (data.isErrorNone()) {
                        // Only a page without an error moves the cursor, so after a failure the
                        // next loadMoreFriends asks for the same page again.
                        friendList = data;
                        view.getDataSuccess(data);
                    } else {
                        view.requestDataFail(data.getError_reason());
                    }
                }
                // The loading state ends on every answer: success, error reason, or one that
                // checkCallbackData turns away.
                view.requestDataFinish();
            }
        });
    }

    /**
     * Switches the reminder for one person on (1) or off (0).
     */
    public void updateRemindStatus(String id, String remindUserId, int status) {
        controller.updateRemindStatus(id, remindUserId, status, new DataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP data) {
                // Only a failure reaches the view; a success sends it nothing.
                if (checkCallbackData(data, true) && !data.isErrorNone()) {
                    view.requestDataFail(data.getError_reason());
                }
            }
        });
    }

    public void deleteFriend(String id) {
        controller.deleteReminderFriend(id, new DataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP data) {
                if (checkCallbackData(data, true)) {
                    if (data.isErrorNone()) {
                        view.deleteSucess();
                    } else {
                        view.requestDataFail(data.getError_reason());
                    }
                }
            }
        });
    }

    /**
     * Takes a safe area off the reminder.
     */
    public void deleteRemind(String id) {
        // This sends the same request, with the same id, as deleteFriend.
        deleteFriend(id);
    }
}
