/*
 * Declares the in-app update steps a caller drives: check for an update, start it, watch for the
 * download through a listener, then complete it. getUpdateState reports the last known
 * UpdateStatus, which may be null.
 */
package com.dalbenex.eyecareplus.app.in_app_updates

import androidx.appcompat.app.AppCompatActivity

interface VisionUpInAppUpdate {

    fun checkIsUpdateAvailable(onUpdateAvailable: () -> Unit)

    fun checkIsUpdateDownloaded()

    fun startUpdate(activity: AppCompatActivity)

    fun completeUpdate()

    fun registerListener()

    fun unregisterListener()

    fun getUpdateState(): UpdateStatus?

    enum class UpdateStatus {
        UPDATE_AVAILABLE,
        UPDATE_NOT_AVAILABLE,
        UPDATE_DOWNLOADED
    }
}
