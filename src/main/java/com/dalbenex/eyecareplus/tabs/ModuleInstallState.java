package com.dalbenex.eyecareplus.tabs;

import androidx.lifecycle.MutableLiveData;

/**
 * Whether the OpenCV feature module got installed; the home screen loads OpenCV when it turns true.
 */
public class ModuleInstallState {
    public final MutableLiveData<Boolean> moduleInstalled = new MutableLiveData<>();
}
