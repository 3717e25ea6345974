/*
 * Runnable that checks whether the owner's observer collection is empty. If any observer exists,
 * it throws the exception built by KeyBuilder.unexpectedElement.
 */
package unnamed;

import java.util.Iterator;

public final class ContentEmptyCheck implements Runnable
{
    public final int kind;
    public final DelayedEventProvider owner;

    /**
     * The kind chooses the switch branch in run; the owner supplies the observers that are
     * checked.
     */
    public ContentEmptyCheck(final DelayedEventProvider owner, final String tag, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // Both kinds run the same check: any observer present is treated as an error.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final DelayedEventProvider owner = this.owner;
                Preconditions2.checkParameterNotNull(owner, "this$0");
                // Only the first element matters. Any element at all causes the throw, and an
                // empty collection lets run return normally.
                final Iterator iterator = owner.observers().iterator();
                if (iterator.hasNext()) {
                    throw KeyBuilder.unexpectedElement(iterator);
                }
                return;
            }
            default: {
                final DelayedEventProvider owner = this.owner;
                Preconditions2.checkParameterNotNull(owner, "this$0");
                final Iterator iterator = owner.observers().iterator();
                if (iterator.hasNext()) {
                    throw KeyBuilder.unexpectedElement(iterator);
                }
                return;
            }
        }
    }
}
