/*
 * Pairs a work id with its WorkInfo.State, and compares and hashes by both fields.
 */
package unnamed;

import androidx.work.WorkInfo;

public final class WorkIdState {
    public String workId;
    public WorkInfo.State state;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof WorkIdState) {
            WorkIdState workIdState = (WorkIdState) other;
            // State is compared by identity, which suffices for enum constants. When the states
            // match, workId must be non-null.
            if (this.state != workIdState.state) {
                return false;
            }
            return this.workId.equals(workIdState.workId);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Both fields must be set before hashing. Changing either while the object sits in a
        // hash-based collection moves its hash.
        return this.state.hashCode() + (this.workId.hashCode() * 31);
    }
}
