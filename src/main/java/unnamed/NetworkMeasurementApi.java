/*
 * Declares abstract calls to get a status and to register either a source URI with an input event
 * or a trigger URI.
 */
package unnamed;

import android.net.Uri;
import android.view.InputEvent;

public abstract class NetworkMeasurementApi {
    public abstract Object getStatus(d90 continuation);

    public abstract Object registerSource(Uri uri, InputEvent inputEvent, d90 continuation);

    public abstract Object registerTrigger(Uri uri, d90 continuation);
}
