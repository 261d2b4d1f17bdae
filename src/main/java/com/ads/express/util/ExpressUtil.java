package com.ads.express.util;

import android.content.Context;

/**
 * Sizes of express ads.
 */
public class ExpressUtil {

    /**
     * A width in pixels as the dp width an express ad is asked for.
     */
    public static int getAdWidth(Context context, int screenWidth) {
        // Pixels divided by density give dp. For example, 1080 px at density 3.0 asks for 360.
        return Math.round(screenWidth / context.getResources().getDisplayMetrics().density);
    }
}
