/*
 * Stand-in for the GDT (Tencent) ad SDK, an ad service that can't be had here: it has no ads, so a
 * load succeeds at once, a shown reward video runs straight through the callbacks of a watched
 * video, and express ads are grey placeholders, letting the app's own ad code run.
 */
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();

    <T> T getProperty(Class<T> type);

    interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}
