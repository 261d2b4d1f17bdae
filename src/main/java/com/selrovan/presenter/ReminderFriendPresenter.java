/*
 * Pages and searches a friend list for a ReminderGroupView, and deletes friends or a group.
 * friendList holds the last page response and is passed back to the controller on each fetch,
 * while friends collects the users of every page received. search resets both before fetching.
 * loadMore either fetches the next page or reports that the last page was reached.
 */
package com.selrovan.presenter;

import android.os.Handler;

import com.app.controller.AddressController;
import com.app.controller.AppController;
import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.ReminderFriendListP;
import com.app.model.protocol.bean.RemindFrienderB;
import com.app.presenter.BaseViewPresenter;
import com.selrovan.iview.ReminderGroupView;

import java.util.ArrayList;
import java.util.List;

public class ReminderFriendPresenter extends BaseViewPresenter {
    private ReminderGroupView view = null;
    private AddressController controller = null;
    /**
     * Starts as an empty response, so the first fetch and the first callback both treat the state
     * as fresh.
     */
    private ReminderFriendListP friendList = new ReminderFriendListP();
    private List<RemindFrienderB> friends = new ArrayList<>();
    private String keyword;

    public ReminderFriendPresenter(ReminderGroupView view) {
        super(view);
        this.view = view;
        controller = AppController.getAddressController();
    }

    private DataCallback<ReminderFriendListP> friendListCallback = new DataCallback(){
        @Override
        public void dataCallback(Object object) {
            handleResult((ReminderFriendListP)object);
        }

        public void handleResult(ReminderFriendListP result) {
            view.requestDataFinish();
            if (checkCallbackData(result, true)) {
                if (result.getError() == result.ERROR_NONE) {
                    // A null user list in the previous response marks a fresh start (first load or
                    // a search), so the collected list is cleared before this page is appended.
                    if (null == friendList.getUsers()) {
                        friends.clear();
                    }
                    friendList = result;
                    if (result.getUsers() != null) {
                        friends.addAll(result.getUsers());
                        // The view only hears of success when the page has users; a page with a
                        // null list updates friendList without telling the view.
                        view.getDataSucess(result);
                    }

                } else {
                    view.showToast(result.getError_reason());
                }
            }
        }
    };

    private void fetchFriends(){
        controller.getReminderFriends(friendList, keyword, friendListCallback);
    }

    public List<RemindFrienderB> getFriends() {
        return friends;
    }

    public void loadMore() {
        if (null != friendList) {
            // On the last page, the toast and finish are posted 222 ms later through a Handler on
            // the calling thread's looper rather than run directly.
            if (friendList.isLastPaged()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.showToast("已经是最后一页了");
                        view.requestDataFinish();
                    }
                }, 222);
            } else {
                fetchFriends();
            }
        }
    }

    public void search(String key){
        keyword = key;
        // Clearing the users makes the next callback treat the results as a fresh list.
        friendList.setUsers(null);
        friends.clear();
        fetchFriends();
    }

    public void deleteGroup(String id){
        controller.deleteReminderGroup(id, new DataCallback() {
            @Override
            public void dataCallback(Object object) {
                handleResult((GeneralResultP) object);
            }

            public void handleResult(GeneralResultP result) {
                if (checkCallbackData(result, false)) {
                    if (result.isErrorNone()) {
                        view.deleteGroupSuccess();
                    } else {
                        view.requestDataFail(result.getError_reason());
                    }
                }
            }
        });
    }

    public void removeFriend(RemindFrienderB friend) {
        controller.deleteReminderFriend(friend.getId(), new DataCallback() {
            @Override
            public void dataCallback(Object object) {
                handleResult((GeneralResultP) object);
            }

            public void handleResult(GeneralResultP result) {
                view.requestDataFinish();
                if (checkCallbackData(result, true)) {
                    if (result.getError() == result.ERROR_NONE) {
                        // Friends are matched by reference, so only this same object is removed,
                        // and only its first occurrence.
                        for (int i = 0; i < friends.size(); i++) {
                            if (friend == friends.get(i)) {
                                friends.remove(i);
                                break;
                            }
                        }
                        view.deleteSucess();
                    }
                    // The error reason is shown as a toast on success too.
                    view.showToast(result.getError_reason());
                }
            }
        });
    }
}
