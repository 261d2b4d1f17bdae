package com.selrovan.presenter;

import com.app.controller.DataCallback;
import com.app.controller.impl.ReportController;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.ProgressPresenter;
import com.selrovan.iview.UpdateView;

/**
 * Sends edited user details through ReportController.getInstance().updateUserDetail. The request
 * is wrapped in startRequestData and requestDataFinish, and updateSuccess runs only on an
 * error-free result.
 */
public class UpdatePresenter extends ProgressPresenter {

    private ReportController controller;
    private UpdateView view;

    public UpdatePresenter(UpdateView view) {
        super(view);
        this.view = view;
        controller = ReportController.getInstance();
    }

    /**
     * 更新信息
     *
     * @param user
     */
    public void updateUser(UserDetailP user) {
        view.startRequestData();
        controller.updateUserDetail(user, new DataCallback<UserDetailP>() {
            @Override
            public void dataCallback(UserDetailP data) {
                handleResult(data);
            }

            public void handleResult(UserDetailP userDetailP) {
                // Calls DataCallback's own dataCallback, not this anonymous override.
                super.dataCallback(userDetailP);
                if (checkCallbackData(userDetailP, false)) {
                    // A result with an error gets no message; only the requestDataFinish below
                    // reaches the view.
                    if (userDetailP.isErrorNone()) {
                        view.updateSuccess();
                    }
                }
                view.requestDataFinish();
            }
        });
    }
}
