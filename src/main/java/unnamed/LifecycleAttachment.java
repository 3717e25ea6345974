/*
 * Ties a state handle's saved-state provider to a lifecycle. attach registers this object as a
 * lifecycle observer and the provider under key. The ON_DESTROY event marks it detached and
 * removes the observer.
 */
package unnamed;

import androidx.lifecycle.Lifecycle$Event;

public final class LifecycleAttachment implements LifecycleCoroutineScope, AutoCloseable {
    public boolean isAttached;
    public final String key;
    public final StateHandle handle;

    public LifecycleAttachment(String key, StateHandle handle) {
        this.key = key;
        this.handle = handle;
    }

    public final void attach(StateObserverHost lifecycle, SavedStateRegistry registry) {
        Intrinsics.checkNotNullParameter(registry, "registry");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        // A second attach while still attached throws. After ON_DESTROY clears the flag, attach
        // may be called again.
        if (this.isAttached) {
            throw new IllegalStateException("Already attached to lifecycleOwner");
        }
        this.isAttached = true;
        lifecycle.addObserver(this);
        SavedStateProvider provider = (SavedStateProvider) this.handle.delegate.provider;
        registry.registerProvider(this.key, provider);
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle$Event event) {
        // All events other than ON_DESTROY are ignored.
        if (event == Lifecycle$Event.ON_DESTROY) {
            this.isAttached = false;
            source.getLifecycle().removeObserver(this);
        }
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
    }
}
