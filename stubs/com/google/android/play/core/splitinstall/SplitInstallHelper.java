// Stand-in for com.google.android.play:feature-delivery (not served): loads a native library the
// plain way, as for a library packed in the base APK.
package com.google.android.play.core.splitinstall;

import android.content.Context;

public class SplitInstallHelper {

    public static void loadLibrary(Context context, String libName) {
        System.loadLibrary(libName);
    }
}
