/*
 * Continuation frame that wraps a completion continuation and hands results to it. resumeWithValue
 * hands the result on directly. dispatchResume goes through interception and the cancellable
 * resume path instead. The caller frame is the completion when that is itself a stack frame, and
 * null otherwise.
 */
package unnamed;

public class DispatchedContinuation extends ContinuationImpl implements CoroutineStackFrame {
    public final Continuation2 completion;

    public DispatchedContinuation(Continuation2 delegate, CoroutineContext element) {
        super(element, true);
        this.completion = delegate;
    }

    @Override
    public final boolean shouldBeProcessedFromContext() {
        return true;
    }

    /**
     * Does nothing here; the method is not final, so subclasses can override it.
     */
    public void onCancellation() {
    }

    @Override
    public void dispatchResume(Object result) {
        CoroutineStarter.resumeCancellableWith(CoroutineStarter.intercepted(this.completion), Intrinsics.toResult(result));
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation2 continuation = this.completion;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    public void resumeWithValue(Object result) {
        this.completion.resumeWith(Intrinsics.toResult(result));
    }
}
