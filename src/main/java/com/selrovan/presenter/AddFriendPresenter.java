/*
 * Connects the add-friend screen to the AddressController from AppController.getInstance().
 * searchUser looks up a user by keyword and stores a successful match in currentUser. addFriend
 * then sends its request to that stored user's id. loadShareInfo fetches share details, and
 * reportShare posts a share event. Each callback reads a result only after checkCallbackData
 * passes and shows the error reason on failure. Every callback except reportShare's ends with
 * requestDataFinish, whatever the outcome.
 */
package com.selrovan.presenter;

import com.app.controller.AddressController;
import com.app.controller.AppController;
import com.app.controller.DataCallback;
import com.app.iview.BaseView;
import com.app.model.ShareParmes;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.UserP;
import com.app.model.protocol.bean.ShareDetailsP;
import com.app.presenter.BasePresenter;
import com.selrovan.iview.AddFriendView;

/**
 * 添加好友
 */
public class AddFriendPresenter extends BasePresenter {

    private AddFriendView view;
    private AddressController controller;
    /**
     * The last user found by searchUser. It is null before any search and after a failed one, and
     * addFriend reads it.
     */
    private UserP currentUser;

    @Override
    public BaseView getIView() {
        return view;
    }

    public AddFriendPresenter(AddFriendView view) {
        this.view = view;
        // The controller is the object returned by AppController.getInstance(), typed as
        // AddressController.
        controller = AppController.getInstance();
    }

    /**
     * 按手机号查找用户
     * @param keyword
     */
    public void searchUser(String keyword) {

        controller.checkMobile(keyword, new DataCallback<UserP>() {


            @Override
            public void dataCallback(UserP data) {
                handleResult(data);
            }

            public void handleResult(UserP userP) {
                // The result is read only when checkCallbackData passes; requestDataFinish below
                // runs either way.
                if(checkCallbackData(userP, false)){
                    if(userP.isErrorNone()){
                        view.checkMobile(userP);
                        currentUser = userP;
                    }else{
                        view.requestDataFail(userP.getError_reason());
                        // Cleared so that a failed search never leaves an earlier match as
                        // addFriend's target.
                        currentUser = null;
                    }

                }
                view.requestDataFinish();
            }
        });
    }

    /**
     * Precondition: a successful searchUser must come first. If currentUser is null, getUser_id
     * throws NullPointerException before any request is sent. The second argument is always an
     * empty string.
     */
    public void addFriend() {
        controller.addFriend(currentUser.getUser_id(), "", new DataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP data) {
                handleResult(data);
            }

            public void handleResult(GeneralResultP result) {
                if (checkCallbackData(result, false)) {
                    if (result.isErrorNone()) {
                        view.addFrendSuccess();
                        // On success the view gets addFrendSuccess and then a fixed confirmation
                        // text, passed through requestDataFail even though the request succeeded.
                        view.requestDataFail("已经发送好友请求");
                    } else {
                        view.requestDataFail(result.getError_reason());
                    }
                }
                view.requestDataFinish();
            }
        });
    }

    /**
     * 当前分享信息
     */
    public void loadShareInfo() {
        // The request parameters are fixed: source "add_friend" and type 1, the same on every
        // call.
        ShareParmes shareParmes = new ShareParmes();
        shareParmes.share_source = "add_friend";
        shareParmes.type = 1;
        controller.getShareDetails(shareParmes, new DataCallback<ShareDetailsP>() {
            @Override
            public void dataCallback(ShareDetailsP data) {
                handleResult(data);
            }

            public void handleResult(ShareDetailsP shareDetailsP) {
                if (checkCallbackData(shareDetailsP, false)) {
                    if (shareDetailsP.isErrorNone()) {
                        view.getShareinfoSuccess(shareDetailsP);
                    } else {
                        view.requestDataFail(shareDetailsP.getError_reason());
                    }
                }
                view.requestDataFinish();
            }
        });
    }

    /**
     * Reports a share's result (source, platform, action) unchanged. The result is checked but
     * ignored, and the view is never told.
     */
    public void reportShare(int shareSource, int platform, int action) {


        // The fourth argument is always null; the three ints are forwarded as given.
        controller.reportShare(shareSource, platform, action, null, new DataCallback<GeneralResultP>() {
            @Override
            public void dataCallback(GeneralResultP data) {
                handleResult(data);
            }

            // Unlike the other callbacks here, this one never calls requestDataFinish, so the
            // view's loading state is left as it was.
            public void handleResult(GeneralResultP result) {
                if (checkCallbackData(result, false)) {
                    result.isErrorNone();
                }
            }
        });
    }
}
