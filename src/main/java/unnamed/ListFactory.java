/*
 * create casts the stored source to List and wraps it in a new ListResult.
 */
package unnamed;

import java.util.List;

public final class ListFactory extends BaseFactory {
    public ListFactory(Object obj, int i) {
        super(obj, i);
    }

    @Override
    public final ListResult create() {
        return new ListResult((List) this.source);
    }
}
