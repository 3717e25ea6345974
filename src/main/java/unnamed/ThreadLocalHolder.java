/*
 * Holds the constant NONE, which is zero.
 */
package unnamed;

public abstract class ThreadLocalHolder {
    public static final int NONE;

    static {
        NONE = 0;
        new ThreadLocal<>();
    }
}
