/*
 * Tuning constants and state markers for a segmented semaphore, two of them read from system
 * properties.
 */
package unnamed;

public abstract class SemaphoreSpec {
    public static final int SEGMENT_SIZE;
    /**
     * Defaults to 100 unless the named property is set.
     */
    public static final int MAX_SPIN_CYCLES = ScopeBase.systemProp(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
    /**
     * Four distinct marker objects, each told apart by identity.
     */
    public static final ResultHolder PERMIT_STATE = new ResultHolder("PERMIT", 5);
    public static final ResultHolder TAKEN_STATE = new ResultHolder("TAKEN", 5);
    public static final ResultHolder BROKEN_STATE = new ResultHolder("BROKEN", 5);
    public static final ResultHolder CANCELLED_STATE = new ResultHolder("CANCELLED", 5);

    static {
        // Defaults to 16 unless the named property is set.
        int i = ScopeBase.systemProp(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
        SEGMENT_SIZE = i;
    }
}
