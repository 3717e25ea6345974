/*
 * Extends a callable descriptor with a property's const and lateinit flags.
 */
package unnamed;

public interface PropertyDescriptor extends CallableDescriptor {
    boolean isConst();

    boolean isLateinit();
}
