/*
 * Drives a flexible in-app update through Play Core's AppUpdateManager and records progress as an
 * UpdateStatus. checkIsUpdateAvailable reads the info fetched at construction and stores it for
 * startUpdate, which launches the flow only once that info exists. Once registered, the
 * install-state listener flags the download and calls onUpdateDownloaded so the caller can invoke
 * completeUpdate. checkIsUpdateDownloaded fetches fresh info and reports a download that has
 * already finished. The listener is removed when no update applies, the lookup fails, installing
 * begins or the flow cannot start.
 */
package com.dalbenex.eyecareplus.app.in_app_updates

import android.content.Context
import android.content.IntentSender
import androidx.appcompat.app.AppCompatActivity
import com.dalbenex.eyecareplus.app.in_app_updates.VisionUpInAppUpdate.UpdateStatus
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

class VisionUpInAppUpdateImpl(context: Context, private val onUpdateDownloaded: () -> Unit) :
    VisionUpInAppUpdate {

    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)
    /**
     * The task is requested once, at construction, and checkIsUpdateAvailable reads this result;
     * checkIsUpdateDownloaded queries again to see the current install status.
     */
    private val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
    /**
     * Set by the success listener of either check. While no check has succeeded it stays null and
     * startUpdate does nothing.
     */
    private var appUpdateInfo: AppUpdateInfo? = null

    /**
     * Null until a check or the listener reports a status. UPDATE_DOWNLOADED can come from both
     * the listener and checkIsUpdateDownloaded.
     */
    private var _updateState: UpdateStatus? = null

    private val listener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            _updateState = UpdateStatus.UPDATE_DOWNLOADED
            onUpdateDownloaded()
        }
        // The listener detaches itself when installation starts, so later states are not handled.
        if (state.installStatus() == InstallStatus.INSTALLING) {
            unregisterListener()
        }
    }

    override fun getUpdateState(): UpdateStatus? = _updateState

    override fun checkIsUpdateAvailable(onUpdateAvailable: () -> Unit) {
        // Listeners are added to the task created at construction. A Task that has already
        // completed still delivers its result, so repeated calls reuse that one lookup.
        appUpdateInfoTask.addOnSuccessListener { info ->
            appUpdateInfo = info
            // Both conditions are required: an update for which the flexible type is not allowed
            // counts as not available.
            if (appUpdateInfo?.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo?.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) == true
            ) {
                _updateState = UpdateStatus.UPDATE_AVAILABLE
                onUpdateAvailable()
            } else {
                _updateState = UpdateStatus.UPDATE_NOT_AVAILABLE
                // No flexible download follows in this case, so install-state events are no longer
                // listened for.
                unregisterListener()
            }
        }.addOnFailureListener {
            unregisterListener()
        }
    }

    override fun checkIsUpdateDownloaded() {
        // Only DOWNLOADED is acted on. Any other install status leaves _updateState and the
        // callback untouched, and a failed lookup is ignored.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            appUpdateInfo = info
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                _updateState = UpdateStatus.UPDATE_DOWNLOADED
                onUpdateDownloaded()
            }
        }
    }

    override fun startUpdate(activity: AppCompatActivity) {
        try {
            // If no check has succeeded yet, appUpdateInfo is null and no flow starts.
            appUpdateInfo?.let {
                appUpdateManager.startUpdateFlow(
                    it, activity,
                    AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
                )
            }
        } catch (e: IntentSender.SendIntentException) {
            // Only SendIntentException is caught. The flow could not be launched, so the listener
            // is removed.
            unregisterListener()
            e.printStackTrace()
        }
    }

    override fun completeUpdate() {
        // Triggers installation of the downloaded update, which restarts the app. Call it after
        // the DOWNLOADED state has been reported.
        appUpdateManager.completeUpdate()
    }

    override fun registerListener() {
        appUpdateManager.registerListener(listener)
    }

    override fun unregisterListener() {
        appUpdateManager.unregisterListener(listener)
    }

}
