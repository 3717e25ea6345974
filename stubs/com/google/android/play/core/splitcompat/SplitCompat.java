// Stand-in for com.google.android.play:feature-delivery (not served): no dynamic modules are
// installed, so there is nothing to make available.
package com.google.android.play.core.splitcompat;

import android.content.Context;

public class SplitCompat {

    public static boolean install(Context context) {
        return true;
    }

    public static boolean installActivity(Context context) {
        return true;
    }
}
