/*
 * Callback interface with four events (result, error, progress, completion), each carrying a
 * Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface AnalyticsCallback extends IInterface {
    void onResult(Bundle result);

    void onError(Bundle extras);

    void onProgress(Bundle extras);

    void onComplete(Bundle extras);
}
