package com.app.callback;

/**
 * Told how a user action ended: a status and what it produced.
 */
public interface ActionCallback {
    /**
     * What status and result mean is set by each action.
     */
    void onResult(int status, Object result);
}
