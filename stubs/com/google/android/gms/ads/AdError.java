// Stand-in for Google Mobile Ads' AdError (not served by Maven Central): a message, no cause.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public AdError getCause() {
        return null;
    }
}
