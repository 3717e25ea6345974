/*
 * Holds one static, insertion-ordered set that the whole process shares for observers.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class ObserverRegistry {
    public static final LinkedHashSet observers = new LinkedHashSet();
}
