/*
 * CharMatcher that matches no character at all. NONE is a shared instance whose description string
 * is "CharMatcher.none()".
 */
package unnamed;

public final class NoneCharMatcher extends CharMatcher {
    public static final NoneCharMatcher NONE = new NoneCharMatcher("CharMatcher.none()");

    @Override
    public final boolean matches(char c) {
        return false;
    }

    public NoneCharMatcher(String str) {
        super(str);
    }
}
