package com.ads.express;

import android.app.Activity;

/**
 * The feed-list ads of a page, for its activity.
 */
public class FeedListAdController {

    /**
     * The activity is not kept, and this class holds no state.
     */
    public FeedListAdController(Activity activity) {
    }
}
