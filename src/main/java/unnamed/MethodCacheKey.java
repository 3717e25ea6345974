/*
 * Hash key made from a numeric id and a reflected Method. Creating a key also makes the method
 * accessible.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodCacheKey {
    
    public final int id;
    public final Method method;
    
    public MethodCacheKey(int id, Method method) {
        this.id = id;
        this.method = method;
        // A side effect of building any key: the method can afterwards be invoked even when it is
        // not public.
        method.setAccessible(true);
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MethodCacheKey)) {
            return false;
        }
        MethodCacheKey otherKey = (MethodCacheKey) other;
        if (id != otherKey.id) {
            return false;
        }
        String thisName = method.getName();
        String otherName = otherKey.method.getName();
        // Only the id and the method name are compared. Overloads with the same name, or
        // same-named methods in different classes, give equal keys for the same id.
        return thisName.equals(otherName);
    }
    
    @Override
    public int hashCode() {
        int idHash = id * 31;
        String name = method.getName();
        return idHash + name.hashCode();
    }
}
