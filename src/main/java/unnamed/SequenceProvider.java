/*
 * Kotlin Sequence with one extra method returning another Sequence for a start index.
 */
package unnamed;

import kotlin.sequences.Sequence;

public interface SequenceProvider extends Sequence {
    public abstract Sequence subSequenceFrom(int startIndex);
}
