package com.app.service;

/**
 * Told how a single clip plays.
 */
public interface AudioPlayListener {
    void onPrepared();

    void onCompletion();

    /**
     * The code is passed as given; this interface gives it no meaning.
     */
    void onError(int what);
}
