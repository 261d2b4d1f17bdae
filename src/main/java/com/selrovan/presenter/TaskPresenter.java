/*
 * Connects TaskFragment's view interface to AdConfigController. It loads task details, claims the
 * daily sign box and reports reward-video show, click and finish events. Results come back through
 * TaskView, and the day passed to claimSignReward is returned unchanged to showSignBox.
 */
package com.selrovan.presenter;

import com.app.controller.AppController;
import com.app.controller.DataCallback;
import com.app.controller.impl.AdConfigController;
import com.app.iview.IView;
import com.app.model.protocol.AdReportP;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.SignBoxP;
import com.app.model.protocol.TaskDetailsP;
import com.app.presenter.BasePresenter;
import com.selrovan.iview.TaskView;

public class TaskPresenter extends BasePresenter {
    private TaskView view;

    public TaskPresenter(TaskView view) {
        this.view = view;
    }

    @Override
    public IView getIView() {
        return view;
    }

    /**
     * 获取任务详情
     */
    public void loadTaskDetails() {
        AdConfigController.getInstance().getTaskDetails(new DataCallback<TaskDetailsP>() {
            @Override
            public void dataCallback(TaskDetailsP result) {
                handleResult(result);
            }

            public void handleResult(TaskDetailsP result) {
                if (checkCallbackData(result, false)) {
                    if (result.isErrorNone()) {
                        view.showTaskDetails(result);
                    } else {
                        view.requestDataFail(result.getError_reason());
                    }
                }
                // Called after every response, successful or not, so pull-to-refresh always stops.
                view.requestDataFinish();
            }
        });
    }

    public void claimSignReward(int day) {
        // A logged-out user is sent to login, and no request is made.
        if(!AppController.getFunctionController().isLogin()){
            AppController.getFunctionController().toLogin("","");
            return;
        }
        // The request carries no day. The day is only handed back to the view so it can mark the
        // right entry.
        AdConfigController.getInstance().getSignBox(new DataCallback<SignBoxP>() {
            @Override
            public void dataCallback(SignBoxP object) {
                handleResult(object);
            }

            public void handleResult(SignBoxP result) {
                if (checkCallbackData(result,false)) {
                    if (result.isErrorNone()) {
                        view.showSignBox(result,day);
                    } else {
                        view.requestDataFail(result.getError_reason());
                    }
                }
            }
        });
    }

    public void reportRewardAdShow(String label) {
        // All three reports use the reward_video_ad type with the caller's label, and their
        // responses are not handled.
        AdConfigController.getInstance().reportAdShow(label, "reward_video_ad", new DataCallback<AdReportP>());
    }

    public void reportRewardAdClick(String label) {
        AdConfigController.getInstance().reportAdClick(label, "reward_video_ad", new DataCallback<GeneralResultP>());
    }

    public void reportRewardAdFinish(String label) {
        AdConfigController.getInstance().reportAdFinish(label, "reward_video_ad", new DataCallback<GeneralResultP>());
    }
}
