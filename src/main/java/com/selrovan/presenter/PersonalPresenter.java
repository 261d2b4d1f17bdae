package com.selrovan.presenter;

import com.app.controller.AppController;
import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.MenusP;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.ProgressPresenter;
import com.selrovan.iview.ShareView;

/**
 * 我的: the user (null when logged out), the menu rows, and reporting a share.
 */
public class PersonalPresenter extends ProgressPresenter {
    private ShareView view;

    public PersonalPresenter(ShareView view) {
        super(view);
        this.view = view;
    }

    public void loadMenus() {
        AppController.getInstance().getMenus(new DataCallback<MenusP>() {
            @Override
            public void dataCallback(MenusP data) {
                if (checkCallbackData(data, false) && data.isErrorNone() && data.getMenus() != null) {
                    view.showMenus(data.getMenus());
                }
            }
        });
    }

    /**
     * Fetches the logged-in user again; logged out, the view is told at once.
     */
    public void loadUserDetail() {
        // Logged out, no request is made and the view gets null at once.
        if (!AppController.getInstance().isLogin()) {
            view.showUserDetail(null);
            return;
        }
        AppController.getInstance().getUserDetail(new DataCallback<UserDetailP>() {
            @Override
            public void dataCallback(UserDetailP data) {
                if (checkCallbackData(data, false) && data.isErrorNone()) {
                    // The fresh user is stored on AppController before the view sees it.
                    AppController.getInstance().setCurrentUser(data);
                    view.showUserDetail(data);
                }
            }
        });
    }

    public void shareReport(int shareSource, int platform, int action) {
        // The report's answer is not read.
        AppController.getInstance().reportShare(shareSource, platform, action, null, new DataCallback<GeneralResultP>());
    }
}
