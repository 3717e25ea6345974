/*
 * Builds the request data for a Google ID credential option from a server client ID. Two bundles
 * are created from that ID, one for the request and one for candidate queries. Both are marked
 * auto-select allowed and given a type priority value of 2000. The set of allowed providers is
 * left empty.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

import kotlin.collections.EmptySet;

public final class GoogleIdOptionRequest {
    public final Bundle requestData;
    public final Bundle candidateQueryData;
    public final Set allowedProviders;
    public final String serverClientId;

    public GoogleIdOptionRequest(String serverClientId) {
        Bundle requestBundle = CredentialBundles.create(serverClientId);
        Bundle candidateBundle = CredentialBundles.create(serverClientId);
        EmptySet providers = EmptySet.INSTANCE;
        this.requestData = requestBundle;
        this.candidateQueryData = candidateBundle;
        this.allowedProviders = providers;
        this.requestData.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", true);
        this.candidateQueryData.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", true);
        this.requestData.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 2000);
        this.candidateQueryData.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 2000);
        this.serverClientId = serverClientId;
        // The check comes after the bundles are built, so an empty ID still creates them before
        // the exception is thrown.
        if (serverClientId.length() <= 0) {
            throw new IllegalArgumentException("serverClientId should not be empty");
        }
    }
}
