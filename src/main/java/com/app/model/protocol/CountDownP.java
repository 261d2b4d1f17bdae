package com.app.model.protocol;

/**
 * The reading countdown running for the user.
 */
public class CountDownP extends GeneralResultP {
    /**
     * Null when the reply has no countdown; check isErrorNone and null before reading it.
     */
    private CountDownB data;

    public CountDownB getData() {
        return data;
    }
}
