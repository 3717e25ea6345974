/*
 * Ties a coroutine context to a lifecycle: once the lifecycle is destroyed, the Job in that
 * context is cancelled if the context has one. The check runs once at construction and again on
 * each lifecycle event this observer receives. On the event path the observer also unregisters
 * itself.
 */
package unnamed;

import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.Lifecycle$State;

public final class LifecycleCoroutineScopeImpl extends androidx.lifecycle.a implements LifecycleEventObserver {

    public final StateObserverHost lifecycle;
    public final CoroutineContext coroutineContext;

    public LifecycleCoroutineScopeImpl(StateObserverHost lifecycle, CoroutineContext coroutineContext) {
        this.lifecycle = lifecycle;
        this.coroutineContext = coroutineContext;

        // An already destroyed lifecycle cancels the Job at once. A context without a Job is left
        // as is.
        if (lifecycle.getState() == Lifecycle$State.DESTROYED) {
            EmptyKeyframeList jobKey = EmptyKeyframeList.JOB_KEY;

            Job parent = (Job) coroutineContext.get(jobKey);
            if (parent != null) {
                parent.cancel(null);
            }
        }
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle$Event event) {
        StateObserverHost lifecycle = this.lifecycle;

        // DESTROYED is the lowest Lifecycle.State, so this holds only in the destroyed state.
        if (lifecycle.getState().compareTo(Lifecycle$State.DESTROYED) <= 0) {
            lifecycle.removeObserver(this);

            EmptyKeyframeList jobKey = EmptyKeyframeList.JOB_KEY;

            Job parent = (Job) coroutineContext.get(jobKey);
            if (parent != null) {
                parent.cancel(null);
            }
        }
    }
}
