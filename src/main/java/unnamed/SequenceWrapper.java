/*
 * Sequence whose iterator type is chosen by kind. Each call to iterator returns a new iterator
 * that holds this wrapper.
 */
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class SequenceWrapper implements Sequence
{
    public final int kind;
    public final Sequence source;
    public final kb1 transform;

    public SequenceWrapper(final Sequence source, final kb1 transform, final int kind) {
        this.kind = kind;
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0: {
                // Kind 0 uses SequenceIterator; every other kind uses TransformedSequenceIterator.
                return new SequenceIterator(this);
            }
            default: {
                return new TransformedSequenceIterator(this);
            }
        }
    }
}
