package com.app.model.protocol.bean;

/**
 * An app on a guarded person's phone.
 */
public class AppInfoB {
    /**
     * Both strings are kept as sent, with no setters; either is null when the reply leaves it out.
     */
    private String icon;
    private String name;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
