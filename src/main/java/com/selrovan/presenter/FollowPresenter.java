package com.selrovan.presenter;

import com.app.controller.AddressController;
import com.app.controller.AppController;
import com.app.controller.DataCallback;
import com.app.iview.BaseView;
import com.app.model.protocol.BannersP;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.UserP;
import com.app.presenter.BasePresenter;
import com.selrovan.iview.HomeView;

/**
 * 首页: the people the user cares about (every page), the unread count, the banners, and a
 * friend's note or removal.
 */
public class FollowPresenter extends BasePresenter {
    private HomeView view;
    private AddressController controller;

    public FollowPresenter(HomeView view) {
        this.view = view;
        controller = AppController.getInstance();
    }

    @Override
    public BaseView getIView() {
        return view;
    }

    public void getUnreadCount() {
        controller.getUnreadCount(new DataCallback<CommomsResultP>() {
            @Override
            public void dataCallback(CommomsResultP data) {
                // A count with an error is dropped without telling the view.
                if (checkCallbackData(data, false) && data.isErrorNone()) {
                    view.showResult(data);
                }
            }
        });
    }

    public void getFriendList() {
        loadFriends(null);
    }

    /**
     * Loads the page after the cursor, then the next, until the last one is in.
     */
    private void loadFriends(UserP cursor) {
        // Each page's answer is the cursor for the next one; getFriendList starts with null.
        controller.getFriendList(cursor, new DataCallback<UserP>() {
            @Override
            public void dataCallback(UserP data) {
                if (checkCallbackData(data, true)) {
                    if (data.isErrorNone()) {
                        view.showUser(data);
                        // The next request is made from inside this callback, so pages come one at
                        // a time and in order. Each page goes to showUser as it arrives. A page
                        // with an error ends the chain.
                        if (data.getCurrent_page() < data.getTotal_page()) {
                            loadFriends(data);
                        }
                    } else {
                        view.requestDataFail(data.getError_reason());
                    }
                }
                // This runs once per page, not once per list: with 3 pages, showUser and
                // requestDataFinish each run three times.
                view.requestDataFinish();
            }
        });
    }

    public void getBanners() {
        controller.getBanners(new DataCallback<BannersP>() {
            @Override
            public void dataCallback(BannersP data) {
                // A missing banner list leaves the view untouched rather than showing it empty.
                if (checkCallbackData(data, false) && data.isErrorNone() && data.getBanners() != null) {
                    view.showBanners(data.getBanners());
                }
            }
        });
    }

    public void clickBanner(String id) {
        // The answer to the click report is not read.
        controller.clickBanner(id, new DataCallback<GeneralResultP>());
    }

    public void updateFriendNote(final String friendId, final String note) {
        controller.updateFriendNote(friendId, note, new DataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP data) {
                if (checkCallbackData(data, true)) {
                    if (data.isErrorNone()) {
                        // The view gets the note as it was sent, not a copy from the server.
                        view.showPair(friendId, note);
                    } else {
                        view.requestDataFail(data.getError_reason());
                    }
                }
            }
        });
    }

    public void deleteFriend(final String friendId) {
        controller.deleteFriend(friendId, new DataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP data) {
                if (checkCallbackData(data, true)) {
                    if (data.isErrorNone()) {
                        // On success the view gets the removed friend's id.
                        view.showMessage(friendId);
                    } else {
                        view.requestDataFail(data.getError_reason());
                    }
                }
            }
        });
    }
}
