package com.app.model;

/**
 * The outcome handed back to a web page: 1 done, 0 not done.
 */
public class WeexCallbackDataB {
    /**
     * 0, "not done", until set.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
