/*
 * Abstract closeable byte source whose subclasses implement a positioned read into a buffer.
 */
package unnamed;

import java.io.Closeable;

public abstract class ByteSource implements Closeable {
    public int limit;
    public int offset;
    public boolean closed;

    public abstract int read(int offset, byte[] buffer, int length);
}
