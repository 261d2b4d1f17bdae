package com.app.controller.impl;

import com.app.controller.AddressController;
import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

/**
 * The user's own account: login, the profile, and whether the paid features are open to them.
 */
public class ReportController extends AddressController {
    private static final ReportController instance = new ReportController();

    public static ReportController getInstance() {
        return instance;
    }

    /**
     * True when the logged-in user has bought the features (the server answers unpaid here).
     */
    public boolean isAuthorized() {
        return getCurrentUser() != null && getCurrentUser().isIs_vip();
    }

    public void updateUserDetail(UserDetailP user, DataCallback<UserDetailP> callback) {
        call("/api/users/update", UserDetailP.class, callback, "nickname", user.getNickname());
    }
}
