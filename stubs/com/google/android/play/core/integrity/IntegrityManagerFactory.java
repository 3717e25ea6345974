// Stand-in for Play Integrity's IntegrityManagerFactory (not served): the manager it gives never gets a token.
package com.google.android.play.core.integrity;

import android.content.Context;
import com.google.android.gms.tasks.Tasks;

public final class IntegrityManagerFactory {
    private IntegrityManagerFactory() {
    }

    public static IntegrityManager create(Context context) {
        return request -> Tasks.forException(new IllegalStateException("Play Integrity is not available (stand-in)"));
    }
}
