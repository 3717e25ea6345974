package unnamed;

/**
 * Registers and unregisters listeners for multi-window mode changes.
 */
public interface MultiWindowModeProvider {
    /**
     * Remove a listener by passing the same instance that was added.
     */
    void addOnMultiWindowModeChangedListener(MultiWindowModeListener callback);

    void removeOnMultiWindowModeChangedListener(MultiWindowModeListener callback);
}
