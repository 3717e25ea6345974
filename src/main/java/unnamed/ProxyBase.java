/*
 * Abstract subtype of AbstractProxy that adds no members of its own.
 */
package unnamed;

public abstract class ProxyBase
        extends AbstractProxy {
}
