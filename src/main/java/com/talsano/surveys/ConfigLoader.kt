/*
 * Fetches the survey configuration from the API on the I/O dispatcher and handles the response on
 * mainContext, where it logs the survey count. From there it starts two independent background
 * jobs: one saves the surveys as a timestamped Workspace in shared preferences and emits it to
 * observers, and the other reports the install to the API, but only when the response is flagged
 * installing. Each stage catches its own exceptions and logs them, so a failed save does not stop
 * the install report.
 */
package com.talsano.surveys

import android.util.Log
import com.talsano.surveys.entities.Workspace
import com.talsano.surveys.infrastructure.network.TalsanoApi
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import unnamed.LogcatLogger
import unnamed.Logger
import unnamed.PersistenceManager
import unnamed.SharedPreferencesStorage
import unnamed.f10
import unnamed.g91

class ConfigLoader(
    private val talsanoApi: TalsanoApi,
    private val persistenceManager: PersistenceManager,
    private val logger: Logger
) {

    /**
     * Dispatcher used for the API calls and both follow-up jobs.
     */
    private val ioDispatcher: CoroutineDispatcher = f10.b

    private val mainContext: CoroutineContext = g91.a_4

    /**
     * Returns immediately; results surface only through the logger and workspaceObservable.
     */
    fun loadConfig() {
        CoroutineScope(ioDispatcher).launch {
            try {
                val surveysResponse = talsanoApi.loadConfig()
                withContext(mainContext) {
                    try {
                        val surveys = surveysResponse.surveys
                        logger.info("Loaded ${surveys.size} surveys from api.")
                        // Each launch creates a fresh scope, so this save job is not tied to the
                        // outer coroutine and runs alongside the install job.
                        CoroutineScope(ioDispatcher).launch {
                            try {
                                val message = "Surveys to save: $surveys"
                                // The full survey list is dumped to logcat only when the logger's
                                // enabled flag is set.
                                if ((logger as LogcatLogger).enabled) {
                                    Log.d("TalsanoSDK/1.7.7", message)
                                }
                                val workspace = Workspace(Date(), surveys)
                                val storage = persistenceManager.storage as SharedPreferencesStorage
                                // apply() writes asynchronously, so observers are notified before
                                // the write is guaranteed to be on disk.
                                storage.preferences.edit()
                                    .putString("workspace", storage.serializer.serializeWorkspace(workspace))
                                    .apply()
                                persistenceManager.workspaceObservable.emit(workspace)
                                logger.info("Surveys saved")
                            } catch (e: Exception) {
                                logger.error(e)
                            }
                        }
                        // Only responses flagged installing trigger the installed event.
                        if (surveysResponse.installing) {
                            logger.info("Need to send installed request to api.")
                            CoroutineScope(ioDispatcher).launch {
                                try {
                                    talsanoApi.sendInstalledEvent()
                                    logger.info("Installed event has been sent.")
                                } catch (e: Exception) {
                                    logger.error(e)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        logger.error(e)
                    }
                }
            } catch (e: Exception) {
                logger.error(e)
            }
        }
    }
}
