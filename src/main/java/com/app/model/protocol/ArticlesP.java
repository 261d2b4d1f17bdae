package com.app.model.protocol;

import com.app.model.protocol.bean.ArticleB;

import java.util.List;

/**
 * A page of a category's articles, and the ad placed among them (no ad id, no ads).
 */
public class ArticlesP extends GeneralResultP {
    private List<ArticleB> articles;
    /**
     * There is no last-page helper here as in ReminderFriendListP, so compare current_page with
     * total_page where paging is done.
     */
    private int current_page;
    private int total_page;
    /**
     * A missing ad id means the page carries no ads.
     */
    private String ad_id;

    public List<ArticleB> getArticles() {
        return articles;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public String getAd_id() {
        return ad_id;
    }
}
