/*
 * Abstract SVG element root, and Cloneable lets Object.clone copy subclasses.
 */
package unnamed;

public abstract class SvgElement implements Cloneable {
}
