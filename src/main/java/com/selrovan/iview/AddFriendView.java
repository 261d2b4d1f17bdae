/*
 * Callbacks for adding a friend; AddFriendPresenter calls each one on a successful result.
 */
package com.selrovan.iview;

import com.app.iview.BaseView;
import com.app.model.protocol.UserP;
import com.app.model.protocol.bean.ShareDetailsP;

/**
 * 添加好友
 */

public interface AddFriendView extends BaseView {
    void getShareinfoSuccess(ShareDetailsP shareDetails);

    void addFrendSuccess();

    void checkMobile(UserP user);
}
