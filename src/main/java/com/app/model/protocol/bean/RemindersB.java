package com.app.model.protocol.bean;

import com.app.model.form.Form;

/**
 * A reminder as a route opens it: id, name, picture, type, and the route it came from.
 */
public class RemindersB extends Form {
    private String id;
    private String name;
    private String image_small_url;
    private String type;
    /**
     * Kept apart from type; it records the route the reminder came from, so the two can differ.
     */
    private String type_local;

    /**
     * Every field has a setter, so an item can be built by hand as well as filled from a reply.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_small_url() {
        return image_small_url;
    }

    public void setImage_small_url(String image_small_url) {
        this.image_small_url = image_small_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_local() {
        return type_local;
    }

    public void setType_local(String type_local) {
        this.type_local = type_local;
    }
}
