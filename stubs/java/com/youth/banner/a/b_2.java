/*
 * Replacement for the youth Banner (com.youth.banner 1.4, not served here), under the names its
 * callers use: shows one picture of the list at a time, turns them over by itself when auto-play
 * is on, and tells its listener which one was tapped.
 */
package com.youth.banner.a;

/** Told the position of the tapped picture. */
public interface b_2 {
    void a(int position);
}
