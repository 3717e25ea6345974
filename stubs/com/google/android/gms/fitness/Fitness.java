// Stand-in for Play services Fitness (discontinued, not served): an Api whose client never connects; every history read is empty.
package com.google.android.gms.fitness;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.fitness.result.DataReadResult;
import java.lang.reflect.Proxy;

/**
 * readData ignores the client and the request and at once gives a successful empty result, where
 * the real API reads the stored history.
 */
public final class Fitness {

    public static final Api<Api.ApiOptions.NoOptions> HISTORY_API = new Api<>("Fitness.HISTORY_API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
                @Override
                public Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                        GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
                    // A client that never connects: every call answers false, 0 or null.
                    return (Api.Client) Proxy.newProxyInstance(Api.Client.class.getClassLoader(), new Class<?>[] {Api.Client.class},
                            (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE
                                    : method.getReturnType() == int.class ? Integer.valueOf(0) : null);
                }
            }, new Api.ClientKey<>());

    public static final HistoryApi HistoryApi = (client, request) -> PendingResults.immediatePendingResult(new DataReadResult());

    private Fitness() {
    }
}
