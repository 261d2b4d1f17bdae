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
        // No logged-in user counts as not authorized.
        return getCurrentUser() != null && getCurrentUser().isIs_vip();
    }

    /**
     * Saves the user's changes; once saved, the app runs as the changed user.
     */
    public void updateUserDetail(UserDetailP user, final DataCallback<UserDetailP> callback) {
        // Only the nickname is sent; the other fields of user are not.
        call("/api/users/update", UserDetailP.class, new DataCallback<UserDetailP>() {
            @Override
            public void dataCallback(UserDetailP data) {
                // The current user is replaced only on a successful reply.
                if (data != null && data.isErrorNone()) {
                    setCurrentUser(data);
                }
                // Called for every reply, null included, so callback must not be null.
                callback.dataCallback(data);
            }
        }, "nickname", user.getNickname());
    }
}
