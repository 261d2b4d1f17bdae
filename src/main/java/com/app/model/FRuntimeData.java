package com.app.model;

/**
 * State of the app's live features: the room the user is in (none, 0: this app has no rooms) and
 * whether this build is the one under store review.
 */
public class FRuntimeData {
    private static final FRuntimeData instance = new FRuntimeData();

    public static FRuntimeData getInstance() {
        return instance;
    }

    public long getCurrentRoomId() {
        return 0;
    }

    public boolean isReviewVersion() {
        return false;
    }
}
