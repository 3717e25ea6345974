/*
 * Subclass that only passes its list argument to the KeyframeAnimation constructor.
 */
package unnamed;

import java.util.List;

public abstract class AbstractListBase extends KeyframeAnimation
{
    public AbstractListBase(final List list) {
        super(list);
    }
}
