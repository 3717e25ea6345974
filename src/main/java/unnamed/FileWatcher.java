/*
 * Watches one path for files moved into it and hands each event's file name to every registered
 * listener.
 */
package unnamed;

import android.os.FileObserver;

import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FileWatcher extends FileObserver {

    public static final LinkedHashMap registry = new LinkedHashMap<>();

    public final CopyOnWriteArrayList listeners;
    public static final Object LOCK;

    static {
        LOCK = new Object();
    }

    public FileWatcher(String path) {
        // 128 = FileObserver.MOVED_TO
        super(path, 128);
        // The copy-on-write list lets listeners be added or removed while onEvent is iterating,
        // without a ConcurrentModificationException.
        listeners = new CopyOnWriteArrayList<>();
    }

    @Override
    public final void onEvent(int event, String str) {
        for (Object listener : listeners) {
            ((UnaryFunction) listener).invoke(str);
        }
    }
}
