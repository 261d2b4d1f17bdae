/*
 * Sends three independent requests through AdConfigController.getInstance(): categories, article
 * countdown data and receiving by type. Each one sends its result to ArticlesView. The categories
 * callback shows failures through requestDataFail and never calls requestDataFinish. The countdown
 * and receive callbacks pass true to checkCallbackData, test getError() against ERROR_NONE, show
 * text through showToast, and call requestDataFinish every time they run.
 */
package com.selrovan.presenter;

import com.app.controller.DataCallback;
import com.app.controller.impl.AdConfigController;
import com.app.iview.BaseView;
import com.app.model.protocol.CategoriesP;
import com.app.model.protocol.CountDownB;
import com.app.model.protocol.CountDownP;
import com.app.presenter.BasePresenter;
import com.selrovan.iview.ArticlesView;

public class ArticlesPresenter extends BasePresenter {

    private ArticlesView view;

    @Override
    public BaseView getIView() {
        return view;
    }

    /**
     * No controller is stored; each method fetches AdConfigController.getInstance() when it is
     * called.
     */
    public ArticlesPresenter(ArticlesView view) {
        this.view = view;

    }


    public void loadCategories() {

        AdConfigController.getInstance().getCategories(new DataCallback<CategoriesP>() {
            @Override
            public void dataCallback(CategoriesP data) {
                handleResult(data);
            }

            public void handleResult(CategoriesP categoriesP) {
                if (checkCallbackData(categoriesP, false)) {
                    if (categoriesP.isErrorNone()) {
                        view.categores(categoriesP);
                    } else {
                        // Unlike the other two requests, no requestDataFinish follows, whether the
                        // load succeeds or fails.
                        view.requestDataFail(categoriesP.getError_reason());
                    }
                }
            }
        });
    }


    public void loadCountDown() {
        // The first argument is always null.
        AdConfigController.getInstance().getArticlesCountDown(null, new DataCallback<CountDownP>() {
            @Override
            public void dataCallback(CountDownP data) {
                handleResult(data);

            }

            public void handleResult(CountDownP p) {
                // Passes true to checkCallbackData, while the categories request passes false.
                if (checkCallbackData(p, true)) {

                    if (p.getError() == p.ERROR_NONE) {
                        view.getArticlesCountDownSucess(p);
                    } else {
                        view.showToast(p.getError_reason());
                    }
                }
                view.requestDataFinish();

            }
        });
    }

    /**
     * The type string is forwarded to receiveArticles unchanged.
     */
    public void receiveArticle(String type) {
        AdConfigController.getInstance().receiveArticles(type, new DataCallback<CountDownB>() {
            @Override
            public void dataCallback(CountDownB data) {
                handleResult(data);
            }

            public void handleResult(CountDownB countDownB) {
                if (checkCallbackData(countDownB, true)) {
                    if (countDownB.getError() == countDownB.ERROR_NONE) {
                        view.getArticlesReceive(countDownB);
                    }
                    // Runs on success as well as failure, so after getArticlesReceive the result's
                    // error reason text is also shown as a toast.
                    view.showToast(countDownB.getError_reason());
                }
                view.requestDataFinish();
            }
        });


    }
}
