package com.app.share;

import com.app.model.form.Form;
import com.app.model.protocol.bean.FeedsB;
import com.app.model.protocol.bean.ShareDetailsP;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds share details, link texts, a feed list and a total count.
 */
public class ShareForm extends Form {

    private ShareDetailsP details;
    private String link;
    private String content;
    private String header;
    private String footer;
    private int total;
    /**
     * Starts as an empty list so getFeeds never returns null before setFeeds.
     */
    private List<FeedsB> feeds = new ArrayList<FeedsB>();

    /**
     * @param details the details to set
     */
    public void setDetails(ShareDetailsP details) {
        this.details = details;
    }

    /**
     * @return the details
     */
    public ShareDetailsP getDetails() {
        return details;
    }

    /**
     * @return the url
     */
    public String getLink() {
        return link;
    }

    /**
     * @param link
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     * @param content the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @param feeds the feeds to set
     */
    public void setFeeds(List<FeedsB> feeds) {
        // Keeps the given list reference, which may be null.
        this.feeds = feeds;
    }

    /**
     * @return the feeds
     */
    public List<FeedsB> getFeeds() {
        return feeds;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    /**
     * @return 总量
     */
    public int getTotal() {
        return total;
    }

    /**
     * @param total 总量
     */
    public void setTotal(int total) {
        this.total = total;
    }
}
