/*
 * View contract for a view that can expand and can be shown only when expanded.
 */
package unnamed;

public interface ExpandableContract extends ViewContract {
    void setExpanded(boolean z);

    void setOnlyShowWhenExpanded(boolean z);
}
