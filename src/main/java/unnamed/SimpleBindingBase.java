/*
 * Text element base holding an optional element binding, null until assigned.
 */
package unnamed;

public abstract class SimpleBindingBase extends TextElementBase {
    public ElementBinding binding = null;

    public SimpleBindingBase() {
    }
}
