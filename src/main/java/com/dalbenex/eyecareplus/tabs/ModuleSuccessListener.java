package com.dalbenex.eyecareplus.tabs;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Logs the session id of a started module install.
 */
public final class ModuleSuccessListener implements OnSuccessListener<Integer> {
    public static final ModuleSuccessListener INSTANCE = new ModuleSuccessListener();

    @Override
    public void onSuccess(Integer sessionId) {
        Log.i("Install_Feature", "install started: " + sessionId);
    }
}
