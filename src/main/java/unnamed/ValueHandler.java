/*
 * An abstract callback whose subclasses implement handling of one hd3 value.
 */
package unnamed;

public abstract class ValueHandler {
    public abstract void handle(hd3 value);
}
