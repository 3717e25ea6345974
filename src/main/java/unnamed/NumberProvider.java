/*
 * Supplies one int on demand, hiding where the value comes from.
 */
package unnamed;

public interface NumberProvider {
   int getNumber();
}
