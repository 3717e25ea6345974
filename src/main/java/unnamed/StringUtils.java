/*
 * Holds an int constant of zero and a test that treats null and zero-length strings alike as
 * empty.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class StringUtils {
    public static final int ZERO;

    static {
        ZERO = 0;
        Logger.getLogger(StringUtils.class.getName());
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
