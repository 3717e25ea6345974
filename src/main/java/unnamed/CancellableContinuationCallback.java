/*
 * Acts as a one-argument callback whose kind chooses the action. Kind 0 cancels the owner as a
 * CancellationSignal. Any other kind resumes the owner, as a gw, with a successful Result wrapping
 * z44.a. The cause is cast to Throwable but never used, and both branches return z44.a.
 */
package unnamed;

import android.os.CancellationSignal;

import kotlin.Result;

public final class CancellableContinuationCallback implements kb1 {
    public final int kind;
    public final Object owner;

    public CancellableContinuationCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object cause) {
        switch (kind) {
            case 0:
                Throwable cancelCause = (Throwable) cause;
                ((CancellationSignal) this.owner).cancel();
                return z44.a;
            default:
                Throwable resumeCause = (Throwable) cause;
                ((gw) this.owner).resumeWith(Result.constructor_impl(z44.a));
                return z44.a;
        }
    }
}
