/*
 * Abstract random-access list base for primitive doubles, constructed with false passed to its
 * parent.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractDoubleList extends AbstractProtoList implements RandomAccess, ProtoListType {
    public abstract void addDouble(double d);

    protected AbstractDoubleList() {
        super(false);
    }
}
