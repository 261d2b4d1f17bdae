package com.app.listener;

import com.app.callback.ActionCallback;

/**
 * The ActionCallback of a dialog's result.
 */
public interface ResultCallback extends ActionCallback {
}
