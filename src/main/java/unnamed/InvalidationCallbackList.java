/*
 * Keeps the remote invalidation callbacks of a MultiInstanceInvalidationService and tidies the
 * service's state when a callback's process dies.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService multiInstanceInvalidationService) {
        this.service = multiInstanceInvalidationService;
    }

    @Override
    public final void onCallbackDied(IInterface iInterface, Object obj) {
        InvalidationCallback invalidationCallback = (InvalidationCallback) iInterface;
        Preconditions2.checkNotNullParameter(invalidationCallback, "callback");
        Preconditions2.checkNotNullParameter(obj, "cookie");
        this.service.b.remove((Integer) obj);
    }
}
