// Stand-in for com.google.android.play:feature-delivery (not served): an Application that installs
// SplitCompat; with no dynamic modules here that does nothing.
package com.google.android.play.core.splitcompat;

import android.app.Application;
import android.content.Context;

public class SplitCompatApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SplitCompat.install(this);
    }
}
