/*
 * Marker subtype of BoundaryInterface that adds no members.
 */
package unnamed;

public interface BoundaryMarker extends BoundaryInterface {
}
