/*
 * Declares one abstract method through which subclasses supply a Throwable.
 */
package unnamed;

public abstract class FastPathFailureHolder {
    public abstract Throwable tryInternalFastPathGetFailure();
}
