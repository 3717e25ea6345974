package unnamed;

import androidx.lifecycle.Lifecycle;

/**
 * Base for an owner that tracks observers and exposes its current state.
 */
public abstract class StateObserverHost {
    /**
     * Created eagerly for every host and shared by all subclasses.
     */
    public final ResourceHolder observers = new ResourceHolder(6, (byte) 0);

    public abstract void addObserver(LifecycleObserver observer);

    public abstract Lifecycle.State getState();

    public abstract void removeObserver(LifecycleObserver observer);
}
