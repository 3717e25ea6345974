// Stand-in for Play Billing's InAppMessageResponseListener (not served by Maven Central).
package com.android.billingclient.api;

public interface InAppMessageResponseListener {
    void onInAppMessageResponse(InAppMessageResult inAppMessageResult);
}
