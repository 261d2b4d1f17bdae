package com.selrovan.presenter;

import com.app.controller.AddressController;
import com.app.controller.AppController;
import com.app.controller.DataCallback;
import com.app.iview.BaseView;
import com.app.model.protocol.AdSingInP;
import com.app.model.protocol.CommomsResultP;
import com.app.model.protocol.MenusP;
import com.app.model.protocol.PrivacyInfosP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.PosterB;
import com.app.presenter.BasePresenter;
import com.selrovan.iview.MainView;

/**
 * The main screen's data: the user, the unread count, the menu, the poster, today's sign-in
 * prompt and the privacy notice.
 */
public class MainPresenter extends BasePresenter {
    private MainView view;
    private AddressController controller;

    public MainPresenter(MainView view) {
        this.view = view;
        controller = AppController.getInstance();
    }

    @Override
    public BaseView getIView() {
        return view;
    }

    /**
     * What the logged-in user sees on opening the app.
     */
    public void loadUserData() {
        // Three independent requests with no order among their answers. Each one only updates the
        // view on success; failures are dropped.
        controller.getUserDetail(new DataCallback<UserDetailP>() {
            @Override
            public void dataCallback(UserDetailP data) {
                if (checkCallbackData(data, false) && data.isErrorNone()) {
                    view.getUserSuccess(data);
                }
            }
        });
        controller.getUnreadCount(new DataCallback<CommomsResultP>() {
            @Override
            public void dataCallback(CommomsResultP data) {
                if (checkCallbackData(data, false) && data.isErrorNone()) {
                    view.getUnreadMsg(data);
                }
            }
        });
        controller.getAdSign(new DataCallback<AdSingInP>() {
            @Override
            public void dataCallback(AdSingInP data) {
                if (checkCallbackData(data, false) && data.isErrorNone()) {
                    view.showAdSign(data);
                }
            }
        });
    }

    public void loadMenus() {
        controller.getMenus(new DataCallback<MenusP>() {
            @Override
            public void dataCallback(MenusP data) {
                // A missing menu list leaves the view untouched.
                if (checkCallbackData(data, false) && data.isErrorNone() && data.getMenus() != null) {
                    view.getMenuList(data.getMenus());
                }
            }
        });
    }

    public void loadPoster() {
        controller.getPoster(new DataCallback<PosterB>() {
            @Override
            public void dataCallback(PosterB data) {
                if (checkCallbackData(data, false) && data.isErrorNone()) {
                    view.poster(data);
                }
            }
        });
    }

    public void loadPrivacyInfos() {
        controller.getPrivacyInfos(new DataCallback<PrivacyInfosP>() {
            @Override
            public void dataCallback(PrivacyInfosP data) {
                if (checkCallbackData(data, false) && data.isErrorNone()) {
                    // Only the data part of the answer goes to the view.
                    view.getPrivacyInfosSuccess(data.getData());
                }
            }
        });
    }
}
