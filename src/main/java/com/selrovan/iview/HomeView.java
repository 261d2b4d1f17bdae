/*
 * Display callbacks for a screen: user data, a text message, a banner list, a general result, and
 * a pair string with an address string.
 */
package com.selrovan.iview;

import com.app.iview.BaseView;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.UserP;
import com.app.model.protocol.bean.BannerB;

import java.util.List;

public interface HomeView extends BaseView {
    void showUser(UserP userP);

    void showMessage(String content);

    void showBanners(List<BannerB> data);

    void showResult(CommomsResultP commomsResultP);

    void showPair(String pair, String address);

}
