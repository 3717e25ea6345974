/*
 * Runs CheckUserTopicsWorker synchronously through TestWorkerBuilder and checks the best streak it
 * records under maxDay in the "Streak" preferences.
 */
package com.dalbenex.eyecareplus.fcm.worker

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestWorkerBuilder
import com.dalbenex.eyecareplus.apiservice.AppItem
import com.dalbenex.eyecareplus.apiservice.History
import com.dalbenex.eyecareplus.apiservice.PatientService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class CheckUserTopicsWorkerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun theTopicsRunKeepsTheBestStreakDay() {
        val worker = TestWorkerBuilder.from(app, CheckUserTopicsWorker::class.java, Executors.newSingleThreadExecutor()).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        // With no saved history the run succeeds, and maxDay stays at the getInt default of 0.
        assertEquals(0, app.getSharedPreferences("Streak", 0).getInt("maxDay", 0))

        // One saved blinking result gives a one-day streak, so the same worker's second run
        // records maxDay 1.
        PatientService.getInstance().save(History().apply { item = AppItem.BLINKING; result = "ok"; healthPoints = 250 })
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        assertEquals(1, app.getSharedPreferences("Streak", 0).getInt("maxDay", 0))
    }
}
