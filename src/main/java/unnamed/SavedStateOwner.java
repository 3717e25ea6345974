/*
 * Extends LifecycleSource with access to a SavedStateStore through getSavedStateRegistry.
 */
package unnamed;

public interface SavedStateOwner extends LifecycleSource {
    SavedStateStore getSavedStateRegistry();
}
