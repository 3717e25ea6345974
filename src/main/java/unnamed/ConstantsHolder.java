/*
 * Holds one shared static instance, created when the class is first initialized.
 */
package unnamed;

public abstract class ConstantsHolder {

    public static final com.google.common.collect.i0 sharedCache =
            new com.google.common.collect.i0();
}
