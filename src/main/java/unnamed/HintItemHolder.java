/*
 * Item holder for a hint row that keeps its controller and binding and wires the action text to a
 * StartClickListener.
 */
package unnamed;

import com.google.android.material.textview.MaterialTextView;

public final class HintItemHolder extends ItemHolder {
    public final ItemController controller;
    public final ItemBinding binding;

    /**
     * The root view goes to the superclass first, and the click listener receives the controller
     * and the code 18.
     */
    public HintItemHolder(ItemController controller, ItemBinding binding) {
        super(binding.root);
        this.controller = controller;
        this.binding = binding;

        ((MaterialTextView) binding.actionText).setOnClickListener(new StartClickListener(controller, 18));
    }
}
