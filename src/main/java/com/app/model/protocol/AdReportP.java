package com.app.model.protocol;

/**
 * The server's answer to an ad report: where the reward leads next, if anywhere.
 */
public class AdReportP extends GeneralResultP {
    /**
     * Both stay null when the reply leaves them out, and this class offers no setters for them.
     */
    private String callback_type;
    private String callback_url;

    public String getCallback_type() {
        return callback_type;
    }

    public String getCallback_url() {
        return callback_url;
    }
}
