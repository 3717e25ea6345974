// Stand-in for Play Integrity's IntegrityTokenResponse (not served): the stand-in never makes one.
package com.google.android.play.core.integrity;

public abstract class IntegrityTokenResponse {
    public abstract String token();
}
