/*
 * Stand-in for the Pangle (TT) ad SDK, an ad service that can't be had here: it has no ads, so a
 * load succeeds at once, a shown reward video runs straight through its callbacks, and express
 * ads are grey placeholders that render at once, letting the app's own ad code run.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
