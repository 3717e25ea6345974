/*
 * Stateless failure callback that writes the exception message to the log.
 */
package com.dalbenex.eyecareplus.tabs;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs a module install that could not start.
 */
public final class ModuleFailureListener implements OnFailureListener {
    /**
     * One shared instance serves every caller.
     */
    public static final ModuleFailureListener INSTANCE = new ModuleFailureListener();

    @Override
    public void onFailure(Exception e) {
        Log.i("Install_Feature", "install failed: " + e.getMessage());
    }
}
