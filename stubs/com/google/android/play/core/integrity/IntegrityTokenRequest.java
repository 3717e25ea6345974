// Stand-in for Play Integrity's IntegrityTokenRequest (not served): no token is ever issued, so nothing is kept.
package com.google.android.play.core.integrity;

public final class IntegrityTokenRequest {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setCloudProjectNumber(long cloudProjectNumber) {
            return this;
        }

        public Builder setNonce(String nonce) {
            return this;
        }

        public IntegrityTokenRequest build() {
            return new IntegrityTokenRequest();
        }
    }
}
