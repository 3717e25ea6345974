package com.dalbenex.eyecareplus.tabs;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Reports the end of the OpenCV module install to the home screen's install state.
 */
public class OpenCvInstallListener implements OnCompleteListener<Integer> {

    private final AHomeActivity activity;

    public OpenCvInstallListener(AHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Integer> task) {
        activity.installState.moduleInstalled.setValue(task.isSuccessful());
    }
}
