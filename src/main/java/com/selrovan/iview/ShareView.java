/*
 * A progress-capable view that receives share details, a menu list and user details, each through
 * its own callback.
 */
package com.selrovan.iview;

import com.app.iview.ProgressView;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.MenuB;
import com.app.model.protocol.bean.ShareDetailsP;

import java.util.List;

/**
 * 分享
 */

public interface ShareView extends ProgressView {
    void showShareDetails(ShareDetailsP shareDetailsP);

    void showMenus(List<MenuB> list);

    void showUserDetail(UserDetailP userDetailP);
}
