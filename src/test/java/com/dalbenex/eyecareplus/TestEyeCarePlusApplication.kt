package com.dalbenex.eyecareplus

import androidx.work.testing.WorkManagerTestInitHelper

/**
 * The Application under Robolectric (it picks Test<AppClass>): the app's work goes to the test
 * WorkManager, which the runner's `work` step and the tests drive; a run may have the app installed from the Play Store.
 */
class TestEyeCarePlusApplication : EyeCarePlusApplication() {
    override fun onCreate() {
        WorkManagerTestInitHelper.initializeTestWorkManager(this)
        AppRunner.installFromPlayStore(this)
        super.onCreate()
    }
}
