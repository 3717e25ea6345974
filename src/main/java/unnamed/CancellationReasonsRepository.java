/*
 * Saves a set of subscription cancellation reasons to Firestore as a new document and waits for
 * the write, following the suspend-function return protocol.
 */
package unnamed;

import com.dalbenex.eyecareplus.settings.cancelsubscriptionreason.data.model.SubscriptionCancellationReasons;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CancellationReasonsRepository {
    public final FirebaseFirestore firestore = FirestoreProvider.getFirestore();

    /**
     * Returns COROUTINE_SUSPENDED while the write task is still pending, so the caller suspends;
     * otherwise it returns Unit once await has produced a result.
     */
    public final Object saveReasons(SubscriptionCancellationReasons subscriptionCancellationReasons, Continuation2 continuation) {
        Task task = this.firestore.collection("subscriptionCancellationReasons").document().set(subscriptionCancellationReasons);
        Intrinsics.checkNotNullExpressionValue(task, "set(...)");
        Object objB = Intrinsics.await(task, continuation);
        if (objB == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objB;
        }
        return Unit.INSTANCE;
    }
}
