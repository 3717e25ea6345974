package com.dalbenex.eyecareplus

import androidx.work.testing.WorkManagerTestInitHelper

/**
 * The Application under Robolectric (it picks Test<AppClass>): the app's work goes to the test
 * WorkManager, which the runner's `work` step and the tests drive.
 */
class TestEyeCarePlusApplication : EyeCarePlusApplication() {
    override fun onCreate() {
        WorkManagerTestInitHelper.initializeTestWorkManager(this)
        super.onCreate()
    }
}
