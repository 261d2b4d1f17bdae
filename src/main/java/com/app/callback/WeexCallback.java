package com.app.callback;

import com.app.model.WeexCallbackDataB;

/**
 * Told the outcome of an action a web page asked for, under the link that asked.
 */
public interface WeexCallback {
    /**
     * The url is the link that asked, so a page can match each answer to its request.
     */
    void onResult(String url, WeexCallbackDataB data);
}
