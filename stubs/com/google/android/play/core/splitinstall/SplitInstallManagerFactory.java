// Stand-in for com.google.android.play:feature-delivery's SplitInstallManagerFactory (not served).
package com.google.android.play.core.splitinstall;

import android.content.Context;

/**
 * The context goes unused here, unlike the real factory.
 */
public class SplitInstallManagerFactory {

    public static SplitInstallManager create(Context context) {
        return new SplitInstallManager();
    }
}
