package com.selrovan.presenter;

import com.app.controller.AddressController;
import com.app.controller.AppController;
import com.app.controller.DataCallback;
import com.app.iview.BaseView;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.SysnotifyChatP;
import com.app.model.protocol.UserP;
import com.app.presenter.BasePresenter;
import com.selrovan.iview.MessageView;

/**
 * 消息: the friend requests sent to the user and the system messages, paged, and accepting a
 * request.
 */
public class FriendMsgPresenter extends BasePresenter {
    private MessageView view;
    private AddressController controller;
    /**
     * The last pages loaded, the cursors for the next ones; null starts over.
     */
    private UserP requests;
    private SysnotifyChatP chats;

    public FriendMsgPresenter(MessageView view) {
        this.view = view;
        controller = AppController.getInstance();
    }

    @Override
    public BaseView getIView() {
        return view;
    }

    public void refresh() {
        // Both cursors go back to null, so the next loadMore asks each list for its first page.
        requests = null;
        chats = null;
        loadMore();
    }

    /**
     * Asks for the page after each list's cursor; a list whose last page is in is left alone.
     */
    public void loadMore() {
        // Null counts as not loaded yet; otherwise a request is made only while pages remain.
        if (requests == null || requests.getCurrent_page() < requests.getTotal_page()) {
            controller.getFriendRequests(requests, new DataCallback<UserP>() {
                @Override
                public void dataCallback(UserP data) {
                    if (checkCallbackData(data, true)) {
                        if (data.isErrorNone()) {
                            requests = data;
                            view.showUserInfo(data);
                        } else {
                            view.requestDataFail(data.getError_reason());
                        }
                    }
                    // Only the requests list ends the loading state. System messages never do, and
                    // their failures reach the view not at all.
                    view.requestDataFinish();
                }
            });
        } else {
            // A list whose last page is already in still ends the loading state, so a load-more
            // never hangs.
            view.requestDataFinish();
        }
        if (chats == null || chats.getCurrent_page() < chats.getTotal_page()) {
            // This request starts without waiting for the friend-request answer, so the two can
            // come back in either order.
            controller.getSystemMessages(chats, new DataCallback<SysnotifyChatP>() {
                @Override
                public void dataCallback(SysnotifyChatP data) {
                    if (checkCallbackData(data, false) && data.isErrorNone()) {
                        chats = data;
                        view.showChat(data);
                    }
                }
            });
        }
    }

    public void acceptFriend(final String userId) {
        controller.acceptFriend(userId, new DataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP data) {
                if (checkCallbackData(data, true)) {
                    if (data.isErrorNone()) {
                        // On success the accepted user's id goes to the view.
                        view.showError(userId);
                    } else {
                        view.requestDataFail(data.getError_reason());
                    }
                }
            }
        });
    }
}
