/*
 * Callbacks that deliver a screen's data: an unread message result, a menu list, sign-in ad data,
 * a poster and user details.
 */
package com.selrovan.iview;

import com.app.iview.BaseView;
import com.app.model.protocol.AdSingInP;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.MenuB;
import com.app.model.protocol.bean.PosterB;

import java.util.List;

public interface MainView extends BaseView {
    void getUnreadMsg(CommomsResultP commomsResultP);

    void getMenuList(List<MenuB> list);

    void showAdSign(AdSingInP adSingInP);

    void poster(PosterB posterB);

    void getUserSuccess(UserDetailP userDetailP);

    /**
     * Privacy info arrives as a raw string, unlike the typed results above.
     */
    void getPrivacyInfosSuccess(String data);
}
