/*
 * Looks up Throwable.addSuppressed(Throwable) by reflection once, during class initialisation, and
 * exposes it as a static Method. The field stays null if no public method of that name takes a
 * single Throwable, so callers must check for null before invoking it.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SuppressedMethodHolder {
    public static final Method addSuppressed;

    static {
        Method[] methods = Throwable.class.getMethods();
        Intrinsics.checkNotNull(methods);
        Method mAddSuppressed = null;
        for (Method m : methods) {
            if (Intrinsics.areEqual(m.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = m.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                // A method with any other parameter count yields null, which never equals
                // Throwable.class, so such overloads are skipped.
                Class<?> paramType = (parameterTypes.length == 1) ? parameterTypes[0] : null;
                if (Intrinsics.areEqual(paramType, Throwable.class)) {
                    mAddSuppressed = m;
                    break;
                }
            }
        }
        addSuppressed = mAddSuppressed;

        for (Method m : methods) {
            if (Intrinsics.areEqual(m.getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
