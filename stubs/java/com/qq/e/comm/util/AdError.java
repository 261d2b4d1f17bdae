/*
 * Stand-in for the GDT (Tencent) ad SDK, an ad service that can't be had here: it has no ads to
 * show, so a load succeeds at once and a show runs straight through the callbacks of a watched
 * video, letting the app's own ad code run.
 */
package com.qq.e.comm.util;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMsg() {
        return message;
    }
}
