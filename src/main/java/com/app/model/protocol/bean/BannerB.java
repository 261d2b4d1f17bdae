package com.app.model.protocol.bean;

import com.app.model.form.Form;

/**
 * A banner or a task row: its picture, name, text and the link it opens.
 */
public class BannerB extends Form {
    /**
     * Task rows use this class too, so a change here affects both banners and tasks.
     */
    private String id;
    private String name;
    private String description;
    /**
     * Two sizes of the same picture; either one may be null.
     */
    private String image_url;
    private String image_small_url;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getImage_small_url() {
        return image_small_url;
    }

    public String getUrl() {
        return url;
    }
}
