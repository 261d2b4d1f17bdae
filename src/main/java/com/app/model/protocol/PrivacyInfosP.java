package com.app.model.protocol;

/**
 * The privacy notice the user is asked to accept (HTML).
 */
public class PrivacyInfosP extends GeneralResultP {
    /**
     * HTML markup, not plain text, so it needs an HTML-aware view to show as intended.
     */
    private String data;

    public String getData() {
        return data;
    }
}
