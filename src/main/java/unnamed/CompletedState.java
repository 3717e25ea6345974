/*
 * Result type whose resumed flag is an int that is changed atomically through a shared field
 * updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CompletedState extends ExceptionalResult
{
    public static final AtomicIntegerFieldUpdater resumedUpdater;
    private volatile int _resumed$volatile;
    
    static {
        // The updater finds the field by this exact name, and the field must stay a volatile int;
        // renaming either breaks class initialisation.
        resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(CompletedState.class, "_resumed$volatile");
    }
    
    public CompletedState(final boolean b, final Throwable t) {
        super(b, t);
    }
}
