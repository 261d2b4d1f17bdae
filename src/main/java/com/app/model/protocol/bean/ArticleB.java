package com.app.model.protocol.bean;

import com.app.model.form.Form;

/**
 * An article: its title (HTML), cover, time and page.
 */
public class ArticleB extends Form {
    /**
     * HTML, so show it with an HTML-aware view, not as plain text.
     */
    private String title;
    private String cover_small_url;
    /**
     * Already formatted text, not a timestamp, so it cannot be compared as a time.
     */
    private String created_at_text;
    private String article_url;

    public String getTitle() {
        return title;
    }

    public String getCover_small_url() {
        return cover_small_url;
    }

    public String getCreated_at_text() {
        return created_at_text;
    }

    public String getArticle_url() {
        return article_url;
    }
}
