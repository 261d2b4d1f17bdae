package com.app.views;

/**
 * Told each time a progress bar moves.
 */
public interface ProgressChangeListener {
    /**
     * current is already clamped to 0..max.
     */
    void onProgressChange(int current, int max);
}
