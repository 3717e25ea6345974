/*
 * Immutable state that holds the latest countdown timer binding and is compared by value.
 */
package unnamed;

public final class InProgressState extends FragmentResultRegistry {
    public final LayoutCountdownTimerBinding latestEvent;

    public InProgressState(LayoutCountdownTimerBinding latestEvent) {
        super();
        ChecksKt.checkParameterNotNull(latestEvent, "latestEvent");
        this.latestEvent = latestEvent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Equal only to an InProgressState whose latestEvent is equal; null or any other class
            // gives false.
            return obj != null && InProgressState.class == obj.getClass() && ChecksKt.areEqual(this.latestEvent, ((InProgressState) obj).latestEvent);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Derived only from latestEvent, so equal states hash alike; for example, an event hash of
        // 100 gives 69.
        return this.latestEvent.hashCode() - 31;
    }

    @Override
    public final String toString() {
        // Direction is always printed as -1 and is not stored.
        return "InProgress(latestEvent=" + this.latestEvent + ", direction=-1)";
    }
}
