/*
 * Replacement for the youth Banner (com.youth.banner 1.4, not served here), under the names its
 * callers use: shows one picture of the list at a time, turns them over by itself when auto-play
 * is on, and tells its listener which one was tapped.
 */
package com.youth.banner.b;

import android.content.Context;
import android.widget.ImageView;

/** Puts one picture (its path) into the banner's image view. */
public interface a_2 {
    void a(Context context, Object path, ImageView imageView);
}
