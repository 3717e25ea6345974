/*
 * Continuation with the empty coroutine context. Its resumeWith stores the outcome in result and
 * clears delegate, so callers read result after resumption.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContextContinuation extends ContinuationScope implements Continuation2 {
    public SuspendBlock function;
    public Continuation2 delegate;
    public Object result;

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.delegate = null;
        this.result = obj;
    }
}
