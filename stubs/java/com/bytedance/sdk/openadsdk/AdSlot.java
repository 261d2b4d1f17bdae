/*
 * Stand-in for the Pangle (TT) ad SDK, an ad service that can't be had here: it has no ads, so a
 * load succeeds at once, a shown reward video runs straight through its callbacks, and express
 * ads are grey placeholders that render at once, letting the app's own ad code run.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final int count;

    AdSlot(int count) {
        this.count = count;
    }

    public static class Builder {
        private int count = 1;

        /**
         * The code id is dropped here; Pangle loads ads for the given id.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setAdCount(int count) {
            this.count = count;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(count);
        }
    }
}
