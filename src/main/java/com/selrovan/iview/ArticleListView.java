/*
 * A single callback that receives each successfully loaded page of articles.
 */
package com.selrovan.iview;

import com.app.iview.BaseView;
import com.app.model.protocol.ArticlesP;

/**
 * 文章
 */

public interface ArticleListView extends BaseView {

    void showArticles(ArticlesP articles);
}
