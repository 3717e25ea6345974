/*
 * Adds nothing to BaseWrapper; it is just a concrete type of it.
 */
package unnamed;

public final class EmptyWrapper extends BaseWrapper {
}
