/*
 * Adapts a Function1 call into a call on the credential provider, keeping the cancellation signal,
 * executor and callback given at construction and passing them on together with the incoming
 * result.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import java.util.concurrent.Executor;

public final class CredentialStateLambda implements Function1 {
    public final CancellationSignal cancellationSignal;
    public final Executor executor;
    public final CredentialCallback callback;

    public CredentialStateLambda(CancellationSignal cancellationSignal, Executor executor, CredentialCallback credentialCallback) {
        this.cancellationSignal = cancellationSignal;
        this.executor = executor;
        this.callback = credentialCallback;
    }

    public final Object invoke(Object obj) {
        // The argument must be null or a Void; any other value makes the cast throw.
        Void result = (Void) obj;
        return CredentialProviderPlayServicesImpl.$r8$lambda$McATJhcckTZ1GXTTotrMY9ugoKk(this.cancellationSignal, this.executor, this.callback, result);
    }
}
