/*
 * Singleton signature whose updateDigest adds nothing to the digest; toString returns a fixed
 * name.
 */
package unnamed;

import java.security.MessageDigest;

public final class EmptySignature implements DigestSignature {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
