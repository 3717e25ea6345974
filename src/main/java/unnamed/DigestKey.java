/*
 * Feeds an optional Integer into a MessageDigest as the key bytes followed by the int's four
 * big-endian bytes, reusing the one ByteBuffer held in field a.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class DigestKey implements Rewinder, CacheKeyUpdater {
    public final ByteBuffer a;

    public DigestKey(ByteBuffer byteBuffer) {
        this.a = byteBuffer;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final Object getValue() {
        // Rewinds the shared buffer and returns it as is, so callers read from offset 0; clear
        // leaves it untouched.
        ByteBuffer byteBuffer = this.a;
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }

    public DigestKey() {
        // Four bytes hold exactly the one int that updateDigest writes.
        this.a = ByteBuffer.allocate(4);
    }

    @Override
    public final void updateDigest(byte[] keyBytes, Object value, MessageDigest digest) {
        Integer num = (Integer) value;
        // A null value leaves the digest untouched, key bytes included.
        if (num == null) {
            return;
        }
        digest.update(keyBytes);
        // Holding the buffer's lock stops concurrent callers from mixing the reset and the write.
        // The reset is needed because putInt moves the position, and a second write from position
        // 4 would overflow; 258, for example, adds 00 00 01 02.
        synchronized (this.a) {
            ByteBuffer byteBuffer = this.a;
            ((Buffer) byteBuffer).position(0);
            digest.update(byteBuffer.putInt(num.intValue()).array());
        }
    }
}
