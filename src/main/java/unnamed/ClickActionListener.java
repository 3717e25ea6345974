/*
 * Click handler that either opens a check screen in ProgressHubFragment or toggles a row's
 * selection in a SelectableItemsAdapter, chosen by kind. The toggle path reads the adapter's
 * selectedPositions set and rewrites it in place. It then refreshes only the rows whose state
 * changed and reports the selected item strings through onSelectionChanged.
 */
package unnamed;

import android.view.View;

import com.dalbenex.eyecareplus.screening.presentation.hub.ProgressHubFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ClickActionListener
implements View.OnClickListener {
    /**
     * 0 means target is a ProgressHubFragment; any other value means it is a
     * SelectableItemsAdapter, and a mismatched pairing fails with ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final int position;

    public ClickActionListener(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((ProgressHubFragment) this.target).navigateToCheck(this.position);
                return;
            default: {
                SelectableItemsAdapter adapter = (SelectableItemsAdapter) this.target;
                List items = adapter.items;
                LinkedHashSet selected = adapter.selectedPositions;
                int position = this.position;
                // The item-click callback fires only when a row is being selected, and before the
                // selection changes, so unselecting a row reports nothing here.
                if (!selected.contains(position)) {
                    adapter.onItemClicked.invoke(items.get(position));
                }
                boolean singleSelection = adapter.singleSelection;
                Set newSelection;
                if (selected.contains(position)) {
                    newSelection = SetOps.minusElement(selected, position);
                } else if (singleSelection) {
                    // Single selection replaces the whole set: with {2} selected, clicking 5 gives
                    // {5}, so rows 2 and 5 both differ and both get refreshed below.
                    newSelection = SingletonSets.of(position);
                } else {
                    newSelection = SetOps.plusElement(selected, position);
                }
                // positions whose selection state changed
                Iterable changed = SetOps.plusAll(SetOps.minusAll(selected, newSelection), SetOps.minusAll(newSelection, selected));
                // Cleared and refilled rather than reassigned, because the adapter keeps this same
                // LinkedHashSet instance.
                selected.clear();
                selected.addAll(newSelection);
                for (Number number : (Iterable<Number>) changed) {
                    adapter.refreshItem(number.intValue());
                }
                SelectionCallback callback = adapter.onSelectionChanged;
                ArrayList list = new ArrayList<>(CollectionSizes.sizeOrDefault(selected, 10));
                Iterator iterator = selected.iterator();
                while (iterator.hasNext()) {
                    // Each item at a selected position must be a String, or this cast throws.
                    list.add((String) items.get(((Number) iterator.next()).intValue()));
                }
                callback.invoke(list);
                return;
            }
        }
    }
}
