/*
 * Declares two checks on an item: a match test and a hash.
 */
package unnamed;

public interface ItemChecker {
    boolean matches(Object item);

    int hashOf(Object item);
}
