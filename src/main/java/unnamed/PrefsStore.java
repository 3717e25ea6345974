/*
 * Wraps SharedPreferences that load lazily, behind one process-wide instance whose loading runs on
 * a single background thread. Each write method first tries to start that loading with the
 * application context, when there is one. It then writes with apply only if preferences are
 * already set; otherwise the value is not stored. The preferences field is volatile, so an
 * assignment made on another thread is visible to callers.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PrefsStore {
    public static final PerfLogger LOG = PerfLogger.getInstance();
    public static PrefsStore instance;
    public volatile SharedPreferences preferences;

    public final ExecutorService executor;

    public PrefsStore(ExecutorService executor) {
        this.executor = executor;
    }

    /**
     * Creates the single instance on the first call; being synchronized, two concurrent first
     * calls cannot build two executors.
     */
    public static synchronized PrefsStore getInstance() {
        if (instance == null) {
            instance = new PrefsStore(Executors.newSingleThreadExecutor());
        }
        return instance;
    }

    /**
     * Does nothing once preferences is set or when context is null; otherwise it queues a task and
     * returns without waiting, so each call made while preferences is still null queues another
     * task.
     */
    public final synchronized void initPreferences(Context context) {
        if (preferences == null && context != null) {
            executor.execute(new DispatchRunnable(2, this, context));
        }
    }

    /**
     * The first getInstance call only probes whether the app instance exists; its
     * IllegalStateException becomes a null context, which initPreferences then ignores.
     */
    public static Context getContext() {
        try {
            AppInstance.getInstance();
        } catch (IllegalStateException e) {
            return null;
        }
        AppInstance app = AppInstance.getInstance();
        app.checkAlive();
        return app.context;
    }

    public final void putBoolean2(String key, boolean value) {
        if (preferences == null) {
            initPreferences(getContext());
            // Because loading is asynchronous, this check sees preferences only if an earlier
            // queued task has already finished; otherwise the write is dropped.
            if (preferences == null) {
                return;
            }
        }
        preferences.edit().putBoolean(key, value).apply();
    }

    public final void putString2(String key, String value) {
        if (preferences == null) {
            initPreferences(getContext());
            if (preferences == null) {
                return;
            }
        }
        // A null value removes the key instead of storing null.
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    /**
     * Takes the value before the key, the reverse of the other setters.
     */
    public final void putLong2(long value, String key) {
        if (preferences == null) {
            initPreferences(getContext());
            if (preferences == null) {
                return;
            }
        }
        preferences.edit().putLong(key, value).apply();
    }

    public final void putDouble(String key, double value) {
        if (preferences == null) {
            initPreferences(getContext());
            if (preferences == null) {
                return;
            }
        }
        // Stores the exact IEEE 754 bit pattern as a long, e.g. 1.0 becomes 0x3FF0000000000000, so
        // readers must convert it back with Double.longBitsToDouble.
        preferences.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

}
