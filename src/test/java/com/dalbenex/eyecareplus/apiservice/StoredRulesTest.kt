/*
 * Saves history entries, purchases, conditions and settings through the services, then checks the
 * values derived from them. These include the health point totals per time range, the last
 * training time, the streak against the daily commitment, and settings read back after saving.
 * Entries are dated with noonDaysAgo, so each lands well inside its calendar day.
 */
package com.dalbenex.eyecareplus.apiservice

import androidx.test.core.app.ApplicationProvider
import com.dalbenex.eyecareplus.apiservice.dao.PurchaseDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class StoredRulesTest {
    private val patient = PatientService.getInstance()

    /**
     * Gives noon of the day n days back in epoch seconds as an Int. Noon keeps the entry inside
     * that day whatever the time of the run; 0 means today at 12:00.
     */
    private fun noonDaysAgo(days: Int): Int = Calendar.getInstance().run {
        set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 0); add(Calendar.DAY_OF_MONTH, -days)
        (timeInMillis / 1000).toInt()
    }

    /**
     * Every entry gets an empty result, so only its item, points and day matter to the checks.
     */
    private fun save(item: AppItem, points: Int, daysAgo: Int) =
        patient.save(History().apply { this.item = item; result = ""; healthPoints = points; time = noonDaysAgo(daysAgo) })

    @Test
    fun healthPointsCountTheirRangeAndTrainingOnly() {
        save(AppItem.BLINKING, 15, 0)
        save(AppItem.VISUAL_ACUITY, 15, 0)
        save(AppItem.PALMING, 20, 10)
        PurchaseDao(ApplicationProvider.getApplicationContext()).save(Purchase().apply { item = AppItem.DRY_EYE_WORKOUT; healthPoints = 5 })
        // Today's total is the two entries of today, 15 + 15 = 30. The training total counts only
        // blinking's 15, so the acuity test is not training.
        assertEquals(30, patient.getHealthPoints(History.TimeRange.TODAY))
        assertEquals(15, patient.getTrainingHealthPoints(History.TimeRange.TODAY))
        assertEquals(45, patient.getHealthPoints(History.TimeRange.ALL))
        assertEquals(AppItem.BLINKING, patient.getLastHistory(AppItem.BLINKING)!!.item)
        assertTrue(patient.isTrainingPerformed(AppItem.BLINKING))
        // Palming was saved ten days ago, and the test expects such an entry not to count as
        // performed.
        assertFalse(patient.isTrainingPerformed(AppItem.PALMING))
    }

    @Test
    fun lastTrainingTimeIsTheLatestOfAllPaths() {
        save(AppItem.BLINKING, 15, 3)
        save(AppItem.PALMING, 15, 0)
        // Palming today at noon is later than blinking three days ago, and the result comes in
        // milliseconds, hence × 1000.
        assertEquals(noonDaysAgo(0) * 1000L, patient.lastTrainingTime)
    }

    @Test
    fun editedPatientConditionsAreSavedAgain() {
        patient.save(PatientConditions().apply { age = 30 })
        // Changing the conditions that were read back and saving them again replaces the stored
        // age.
        patient.save(patient.patientConditions.apply { age = 40 })
        assertEquals(40, patient.patientConditions.age)
    }

    @Test
    fun streakContinuesOnlyAfterAStoredDayThatReachedTheCommitment() {
        // With a commitment c, yesterday gets the full c and today gets c/2 and then c − c/2. The
        // two parts always add up to c, even when c is odd: for 301 they are 150 and 151.
        val commitment = AppService.getInstance().settings.commitment
        save(AppItem.BLINKING, commitment, 1)
        // Before updateStreakStatus runs, yesterday's full day gives no streak.
        patient.currentStreak.let { assertEquals(listOf(0, 0), listOf(it.completion, it.streakDay)); assertFalse(it.isStreak) }
        patient.updateStreakStatus()
        save(AppItem.BLINKING, commitment / 2, 0)
        // Half of the commitment today gives 50 percent completion. streakDay stays 0 until the
        // day is complete.
        patient.currentStreak.let { assertEquals(listOf(50, 0), listOf(it.completion, it.streakDay)) }
        save(AppItem.PALMING, commitment - commitment / 2, 0)
        // Reaching the commitment makes the day complete and the streak two days long, yesterday
        // and today.
        patient.currentStreak.let { assertEquals(listOf(100, 2), listOf(it.completion, it.streakDay)); assertTrue(it.isStreak) }
    }

    @Test
    fun settingsAndUsageStatesReadBackWhatWasSaved() {
        val app = AppService.getInstance()
        // 49 is the reminder count before anything is saved.
        assertEquals(49L, app.usageStates.workoutReminderCount)
        app.save(app.settings.apply { commitment = 120; isRemindTest = false })
        app.save(app.usageStates.apply { bonusGame = AppItem.HUE_ARRANGEMENT; workoutReminderCount = 3 })
        assertEquals(120, app.settings.commitment)
        assertFalse(app.settings.isRemindTest)
        assertEquals(AppItem.HUE_ARRANGEMENT, app.usageStates.bonusGame)
        assertEquals(3L, app.usageStates.workoutReminderCount)
    }
}
