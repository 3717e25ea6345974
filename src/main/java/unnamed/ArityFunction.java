/*
 * Extends bc1 with getArity, which reports an int arity.
 */
package unnamed;

public interface ArityFunction extends bc1 {
    int getArity();
}
