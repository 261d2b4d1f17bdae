package com.app.model.protocol.bean;

import com.app.model.form.Form;

/**
 * A menu row the server gives: its title, icon and the link it opens.
 */
public class MenuB extends Form {
    /**
     * Fields are kept as sent, with no setters; any of them may be null.
     */
    private String title;
    private String icon;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
