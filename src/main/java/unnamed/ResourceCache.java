/*
 * Holds an fl1 created with 16, an insertion-ordered map and set, and a volatile closed flag that
 * other threads see without locking. closeQuietly skips null and wraps any exception from iz3.l in
 * a RuntimeException.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ResourceCache {

    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                iz3.l(closeable);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public final fl1 cache;

    public final LinkedHashMap entries;

    public final LinkedHashSet keys;

    public volatile boolean closed;

    public ResourceCache() {
        this.cache = new fl1(16);
        this.entries = new LinkedHashMap();
        this.keys = new LinkedHashSet();
    }
}
