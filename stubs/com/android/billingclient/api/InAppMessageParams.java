// Stand-in for Play Billing's InAppMessageParams (not served by Maven Central): the stand-in shows no message.
package com.android.billingclient.api;

public final class InAppMessageParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder addAllInAppMessageCategoriesToShow() {
            return this;
        }

        public InAppMessageParams build() {
            return new InAppMessageParams();
        }
    }
}
