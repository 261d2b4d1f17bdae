/*
 * Single hook the splash controller calls to continue to the main screen.
 */
package com.f.a.callback;

public interface SplashCallback {
    void gotoMain();
}
