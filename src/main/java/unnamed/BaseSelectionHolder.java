/*
 * An abstract ScopeBase subclass that adds no members of its own.
 */
package unnamed;

public abstract class BaseSelectionHolder extends ScopeBase {}
