/*
 * Acts as one step in a Play Integrity task chain, with kind choosing the step. Kind 0 receives an
 * integrity token response and hands the token on to an IntegrityTokenTask run on the manager's
 * executor. Any other kind receives a nonce response and asks the manager's integrity manager for
 * a token bound to that nonce and the cloud project number.
 */
package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

public final class IntegrityTokenContinuation implements SuccessContinuation {
    // 0: wrap the received token; otherwise: request a token for the received nonce
    public final int kind;
    public final IntegrityTokenManager manager;
    public IntegrityTokenContinuation(IntegrityTokenManager integrityTokenManager, int kind) {
        this.kind = kind;
        this.manager = integrityTokenManager;
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        switch (this.kind) {
            case 0:
                IntegrityTokenResponse integrityTokenResponse = (IntegrityTokenResponse) obj;
                IntegrityTokenManager integrityTokenManager = this.manager;
                String token = integrityTokenResponse.token();
                IntegrityTokenHolder integrityTokenHolder = new IntegrityTokenHolder();
                integrityTokenHolder.token = token;
                // The token goes into a fresh holder, and the follow-up runs as a Callable on the
                // manager's executor, so the returned Task completes with that call's result.
                return Tasks.call(integrityTokenManager.executor, new IntegrityTokenTask(8, integrityTokenManager, integrityTokenHolder));
            default:
                NonceResponse nonceResponse = (NonceResponse) obj;
                IntegrityTokenManager integrityTokenManager2 = this.manager;
                // The project number is stored as text and parsed here; a non-numeric value throws
                // NumberFormatException inside then, which fails the chained task.
                return integrityTokenManager2.integrityManager.requestIntegrityToken(IntegrityTokenRequest.builder().setCloudProjectNumber(Long.parseLong(integrityTokenManager2.cloudProjectNumber)).setNonce(nonceResponse.nonce).build());
        }
    }
}
