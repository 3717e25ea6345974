/*
 * Passes a GetCredentialException to the callback held by a CallbackHolder when the runnable runs,
 * for example when it is posted to a thread.
 */
package unnamed;

import androidx.credentials.exceptions.GetCredentialException;

public final class CredentialErrorRunnable implements Runnable {
    public final int variant;
    public final CallbackHolder holder;
    public final GetCredentialException exception;

    public CredentialErrorRunnable(CallbackHolder callbackHolder, GetCredentialException getCredentialException, int i) {
        this.variant = i;
        this.holder = callbackHolder;
        this.exception = getCredentialException;
    }

    @Override
    public final void run() {
        // Each variant value takes the same path: the holder's callback is cast to ResourceHolder
        // and given the exception, so a callback of another type throws ClassCastException.
        switch (this.variant) {
            case 0:
                ((ResourceHolder) this.holder.getCallback()).onCredentialError(this.exception);
                return;
            case 1:
                ((ResourceHolder) this.holder.getCallback()).onCredentialError(this.exception);
                return;
            default:
                ((ResourceHolder) this.holder.getCallback()).onCredentialError(this.exception);
                return;
        }
    }
}
