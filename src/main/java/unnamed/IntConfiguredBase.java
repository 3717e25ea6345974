/*
 * Abstract ConfigurableBase subclass whose only constructor passes an int value to the superclass.
 */
package unnamed;

public abstract class IntConfiguredBase extends ConfigurableBase {

   public IntConfiguredBase(int value) {
      super(value);
   }
}
