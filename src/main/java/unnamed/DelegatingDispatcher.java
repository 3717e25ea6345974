/*
 * Wraps a BaseDispatcher under a fixed display name and sends calls down two paths: dispatch,
 * dispatchYield and isDispatchNeeded go to the wrapped dispatcher, while scheduleResume and
 * invokeOnTimeout go to delayDelegate.
 */
package unnamed;

/**
 * Delegates dispatching to {@code dispatcher}, and delays to it as well when it supports them
 * (otherwise to the default executor); its string form is {@code name}.
 */
public final class DelegatingDispatcher extends BaseDispatcher implements CoroutineDispatcher {

    public final CoroutineDispatcher delayDelegate;

    public final BaseDispatcher dispatcher;

    public final String name;

    public DelegatingDispatcher(BaseDispatcher dispatcher, String name) {
        super();

        this.dispatcher = dispatcher;
        this.name = name;
        // Chosen once: if the wrapped dispatcher also implements CoroutineDispatcher it serves
        // delays and timeouts itself, otherwise DefaultExecutor.INSTANCE does, and later calls
        // never revisit this choice.
        CoroutineDispatcher delayThis = dispatcher instanceof CoroutineDispatcher ? (CoroutineDispatcher) dispatcher : null;
        this.delayDelegate = delayThis == null ? DefaultExecutor.INSTANCE : delayThis;
    }

    @Override
    public final void scheduleResume(long timeMillis, CancellableContinuation continuation) {
        delayDelegate.scheduleResume(timeMillis, continuation);
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        dispatcher.dispatchYield(context, block);
    }

    @Override
    public final boolean isDispatchNeeded(CoroutineContext context) {
        return dispatcher.isDispatchNeeded(context);
    }

    @Override
    public final DisposableHandle invokeOnTimeout(long timeMillis, TimeoutBlock block, CoroutineContext context) {
        return delayDelegate.invokeOnTimeout(timeMillis, block, context);
    }

    @Override
    public final String toString() {
        // Returns the name given at construction, not anything taken from the wrapped dispatcher.
        return name;
    }

}
