/*
 * Runs one of several credential-provider callback actions, chosen by the kind fixed at
 * construction, so a single Runnable class covers every case. Kinds 0 through 6 hand the callback
 * to a static helper on CredentialProviderPlayServicesImpl. All other kinds report a
 * GetCredentialUnknownException through the callback.
 */
package unnamed;

import androidx.credentials.exceptions.GetCredentialUnknownException;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

public final class CredentialCallbackRunnable implements Runnable {
    /**
     * Only 0 through 7 are matched. Every other value, negatives included, reaches the default
     * error.
     */
    public final int kind;
    public final CredentialCallback callback;

    /**
     * The arguments come in the order callback, then kind, which is the reverse of the field
     * order.
     */
    public CredentialCallbackRunnable(CredentialCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                CredentialProviderPlayServicesImpl.$r8$lambda$33t67ADGbdHQ3I8DmDG2pssxk8c(this.callback);
                return;
            case 1:
                CredentialProviderPlayServicesImpl.$r8$lambda$AHEPAGD45_gIS5fVQxoF8ULId_Y(this.callback);
                return;
            case 2:
                CredentialProviderPlayServicesImpl.$r8$lambda$CzTvhVIglA1BRk85Mc5RmIPn_9A(this.callback);
                return;
            case 3:
                CredentialProviderPlayServicesImpl.$r8$lambda$5b_NZniORttBMkbFQZx_nT7Z9tM(this.callback);
                return;
            case 4:
                CredentialProviderPlayServicesImpl.$r8$lambda$VaWGKHMq8i7_ItapkC_lFK107fk(this.callback);
                return;
            case 5:
                CredentialProviderPlayServicesImpl.$r8$lambda$DfT1zIu2fR0eiSNwtnuBSJy7kq8(this.callback);
                return;
            case 6:
                CredentialProviderPlayServicesImpl.$r8$lambda$4jXvrTRoERmCISXRfwXYkLdVeEA(this.callback);
                return;
            // Kind 7 and the default branch cast the callback to ResourceHolder, so it must be
            // one. Otherwise ClassCastException is thrown on whichever thread runs this.
            case 7:
                ((ResourceHolder) this.callback).onCredentialError(new GetCredentialUnknownException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."));
                return;
            // Reports that no provider data came back, as distinct from kind 7's failure to launch
            // the selector UI.
            default:
                ((ResourceHolder) this.callback).onCredentialError(new GetCredentialUnknownException("No provider data returned."));
                return;
        }
    }
}
