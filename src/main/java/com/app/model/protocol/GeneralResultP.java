package com.app.model.protocol;

import com.app.model.form.Form;

/**
 * The reply every server call gives: an error code (0 = none), its reason, and the session id.
 * Every other reply extends it, so presenters can check any of them the same way.
 */
public class GeneralResultP extends Form {
    public static final int ERROR_NONE = 0;

    private int error;
    private String error_reason;
    /**
     * The session id sent with this reply; there is no setter for it.
     */
    private String sid;

    /**
     * error is an int, so a reply that never sets it reads 0 and counts as no error.
     */
    public boolean isErrorNone() {
        return error == ERROR_NONE;
    }

    public int getError() {
        return error;
    }

    public String getError_reason() {
        return error_reason;
    }

    public String getSid() {
        return sid;
    }
}
