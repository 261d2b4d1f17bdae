package com.app.msg;

/**
 * Whether the app is in the background, as its message service was last told.
 */
public class AppBackStateManager {
    /**
     * Built when the class loads, so getInstance never returns null.
     */
    private static final AppBackStateManager instance = new AppBackStateManager();
    /**
     * Starts false, so the app counts as in the foreground until told otherwise.
     */
    private boolean background;

    public static AppBackStateManager getInstance() {
        return instance;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }
}
