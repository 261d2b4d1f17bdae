package com.app.model.protocol;

/**
 * The daily sign-in prompt: the link that shows it, empty when there is none today.
 */
public class AdSingInP extends GeneralResultP {
    /**
     * No default is set, so a missing link reads as null rather than empty; check for both.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
