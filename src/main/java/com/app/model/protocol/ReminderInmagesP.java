package com.app.model.protocol;

import java.util.List;

/**
 * The pictures a reminder can have.
 */
public class ReminderInmagesP extends GeneralResultP {
    /**
     * Null until filled, so treat null like no pictures.
     */
    private List<String> images;

    public List<String> getImages() {
        return images;
    }
}
