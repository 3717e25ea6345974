/*
 * Creates partial wake locks tagged with a WorkManager prefix and records each one with its tag in
 * a shared weak map.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import java.util.WeakHashMap;

public abstract class WakeLocks {
    public static final String tag;
    public static final WeakHashMap wakeLocks;

    static {
        String createdTag = WorkLogger.createTag("WakeLocks");
        tag = createdTag;
        wakeLocks = new WeakHashMap();
    }

    public static PowerManager.WakeLock newWakeLock(Context context, String name) {
        // "power" is the power manager service name, looked up from the application context.
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService("power");
        String lockTag = "WorkManager: ".concat(name);
        // The partial wake lock is returned unacquired.
        PowerManager.WakeLock newWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, lockTag);
        WeakHashMap weakHashMap = wakeLocks;
        // WeakHashMap is not thread-safe, so each put is synchronized on the map; entries drop out
        // once a lock is no longer referenced elsewhere.
        synchronized (weakHashMap) {
            weakHashMap.put(newWakeLock, lockTag);
        }
        return newWakeLock;
    }
}
