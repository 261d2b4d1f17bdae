package com.app.model.protocol.bean;

import com.app.model.protocol.GeneralResultP;

/**
 * What the server hands out for one share: the page and its texts, and the source it is counted
 * under when the share is reported.
 */
public class ShareDetailsP extends GeneralResultP {
    /**
     * Send this value back when the share is reported, so the share is counted under this source.
     */
    private int share_source;
    private String title;
    private String description;
    private String url;

    public int getShare_source() {
        return share_source;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
