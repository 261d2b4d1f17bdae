/*
 * Callbacks that ArticlesPresenter uses to deliver categories, countdown data and the result of
 * receiving by type.
 */
package com.selrovan.iview;

import com.app.iview.BaseView;
import com.app.model.protocol.CategoriesP;
import com.app.model.protocol.CountDownB;
import com.app.model.protocol.CountDownP;

/**
 * 文章列表
 */

public interface ArticlesView extends BaseView {
    void categores(CategoriesP categoriesP);

    void getArticlesCountDownSucess(CountDownP p);

    void getArticlesReceive(CountDownB b);
}
