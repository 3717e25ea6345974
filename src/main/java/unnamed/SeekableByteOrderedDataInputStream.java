/*
 * Byte-ordered input that can seek to an absolute offset. It marks the start of the stream at
 * construction and later resets to that mark to move backwards.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableByteOrderedDataInputStream extends ByteOrderedDataInputStream {
    public SeekableByteOrderedDataInputStream(byte[] bytes) {
        super(bytes);
        // Using Integer.MAX_VALUE as the read limit keeps the start mark valid for any read
        // length, so reset always returns to byte 0.
        dataStream.mark(Integer.MAX_VALUE);
    }

    public SeekableByteOrderedDataInputStream(InputStream in) {
        super(in);
        if (in.markSupported()) {
            dataStream.mark(Integer.MAX_VALUE);
            return;
        }
        throw new IllegalArgumentException("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
    }

    // Seeking backwards rewinds to the start first, then skips forward.
    public final void seek(long position) throws IOException {
        // position is an absolute offset. For example, at offset 100, seek(40) resets and skips 40
        // bytes, while seek(150) skips the remaining 50.
        if (((long) this.currentPosition) > position) {
            this.currentPosition = 0;
            dataStream.reset();
        } else {
            position -= (long) this.currentPosition;
        }
        skipFully((int) position);
    }
}
