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
     * Lazily creates one shared store on first call; synchronized so two threads cannot create two
     * instances.
     */
    public static synchronized PrefsStore getInstance() {
        if (instance == null) {
            instance = new PrefsStore(Executors.newSingleThreadExecutor());
        }
        return instance;
    }

    /**
     * Loading runs on the single-thread executor, so preferences stays null until that task
     * finishes. A null context or an already loaded store does nothing.
     */
    public final synchronized void initPreferences(Context context) {
        if (preferences == null && context != null) {
            executor.execute(new DispatchRunnable(2, this, context));
        }
    }

    /**
     * Returns null instead of throwing when the app instance is not available yet.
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

    public final void putBoolean2(String str, boolean z) {
        // If loading has not finished, this call only starts it and the write is skipped.
        if (preferences == null) {
            initPreferences(getContext());
            if (preferences == null) {
                return;
            }
        }
        preferences.edit().putBoolean(str, z).apply();
    }

    public final void putString2(String str, String str2) {
        if (preferences == null) {
            initPreferences(getContext());
            if (preferences == null) {
                return;
            }
        }
        // A null value removes the key instead of storing null.
        if (str2 == null) {
            preferences.edit().remove(str).apply();
        } else {
            preferences.edit().putString(str, str2).apply();
        }
    }

    public final void putLong2(long value, String str) {
        if (preferences == null) {
            initPreferences(getContext());
            if (preferences == null) {
                return;
            }
        }
        preferences.edit().putLong(str, value).apply();
    }

    public final void putDouble(String str, double d) {
        if (preferences == null) {
            initPreferences(getContext());
            if (preferences == null) {
                return;
            }
        }
        // Preferences have no double type, so the raw bits go in as a long, e.g. 1.0 becomes
        // 0x3FF0000000000000. Read it back with Double.longBitsToDouble.
        preferences.edit().putLong(str, Double.doubleToRawLongBits(d)).apply();
    }

}
