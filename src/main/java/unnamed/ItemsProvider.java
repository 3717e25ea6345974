/*
 * Interface for anything that returns a list of items.
 */
package unnamed;

import java.util.List;

public interface ItemsProvider {
    List getItems();
}
