/*
 * Callbacks for a message screen: chat data, user info, an error text and a request to refresh.
 */
package com.selrovan.iview;

import com.app.iview.BaseView;
import com.app.model.protocol.SysnotifyChatP;
import com.app.model.protocol.UserP;

public interface MessageView extends BaseView {

    void showChat(SysnotifyChatP sysnotifyChatP);

    void showUserInfo(UserP userP);

    void showError(String error);

    //刷新页面
    void refresh();
}
