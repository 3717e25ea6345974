package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * {@link Uri} based {@link android.database.Cursor}
 */
public interface UriCursorQuery {
    /**
     * Runs a query for the given uri and returns its cursor.
     */
    Cursor query(Uri uri);
}
