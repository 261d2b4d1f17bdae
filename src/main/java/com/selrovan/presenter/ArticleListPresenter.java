/*
 * Pages through articles for a list screen using AdConfigController.getInstance().getArticles.
 * loadArticles passes null as the previous result, and loadMoreArticles passes the last stored
 * page. Both share one listener, which keeps a successful page in articles and shows it. When
 * there is no next page, a main-looper Handler reports a fixed "no more" text and finishes loading
 * instead of sending a request.
 */
package com.selrovan.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.app.controller.DataCallback;
import com.app.controller.impl.AdConfigController;
import com.app.iview.BaseView;
import com.app.model.protocol.ArticlesP;
import com.app.presenter.BasePresenter;
import com.selrovan.iview.ArticleListView;

/**
 * 文章列表
 */
public class ArticleListPresenter extends BasePresenter {

    private ArticleListView view;
    /**
     * Set through setKeyword before loading and passed to every request unchanged; it is null if
     * never set.
     */
    private String keyword;
    /**
     * The last page received successfully; it is the paging base and the end-of-list test for
     * loadMoreArticles.
     */
    private ArticlesP articles;


    public ArticleListPresenter(ArticleListView view) {
        this.view = view;
    }

    @Override
    public BaseView getIView() {
        return view;
    }

    /**
     * 搜索
     *
     * @param keyword
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 文章列表
     */
    public void loadArticles() {
        AdConfigController.getInstance().getArticles(keyword, (ArticlesP) null, listener);
    }

    /**
     * 加载更多数据
     */
    public void loadMoreArticles() {
        // Example: with current_page 3 and total_page 3, no request is sent. The same happens
        // while articles is still null, before any load has succeeded.
        if (articles == null || articles.getCurrent_page() >= articles.getTotal_page()) {
            // Sending an empty message makes the notice run later on the main thread, after this
            // method has returned.
            handler.sendEmptyMessage(0);
            return;
        }
        AdConfigController.getInstance().getArticles(keyword, articles, listener);
    }

    private DataCallback<ArticlesP> listener = new DataCallback<ArticlesP>() {
        @Override
        public void dataCallback(ArticlesP data) {
            handleResult(data);
        }

        public void handleResult(ArticlesP articlesP) {
            if (checkCallbackData(articlesP, false)) {
                if (articlesP.isErrorNone()) {
                    // Stored only on success, so a failed load keeps the previous page as the base
                    // for the next loadMoreArticles.
                    articles = articlesP;
                    view.showArticles(articlesP);
                } else {
                    view.requestDataFail(articlesP.getError_reason());
                }
            }
            view.requestDataFinish();

        }
    };

    /**
     * Tied to the main looper and ignores msg.what, so any message it gets shows the fixed text
     * and finishes.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            view.requestDataFail("没有更多了");
            view.requestDataFinish();
        }
    };

}
