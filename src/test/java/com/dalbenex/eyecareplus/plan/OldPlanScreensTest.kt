/*
 * Drives the older plan screens under Robolectric. PlanDetailsActivity is opened with a Plan extra
 * to test unlocking with health points, and the basic, night and dry-eye settings activities are
 * set through their switches, bars and slider. Choices are read back through AppService and
 * PatientService. Each settings test pauses its activity before reading, because the checks depend
 * on what has been stored by then.
 */
package com.dalbenex.eyecareplus.plan

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.apiservice.AppItem
import com.dalbenex.eyecareplus.apiservice.AppService
import com.dalbenex.eyecareplus.apiservice.BasicWorkoutSettings
import com.dalbenex.eyecareplus.apiservice.DryEyeWorkoutSettings
import com.dalbenex.eyecareplus.apiservice.History
import com.dalbenex.eyecareplus.apiservice.NightWorkoutSettings
import com.dalbenex.eyecareplus.apiservice.PatientService
import com.dalbenex.eyecareplus.plan.settings.BasicSettingsActivity
import com.dalbenex.eyecareplus.plan.settings.DryEyeSettingActivity
import com.dalbenex.eyecareplus.plan.settings.EveningSeekListener
import com.dalbenex.eyecareplus.plan.settings.MorningSeekListener
import com.dalbenex.eyecareplus.plan.settings.NightSettingsActivity
import com.google.android.material.slider.RangeSlider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OldPlanScreensTest {

    /**
     * Opens the details screen with a Plan card under the details extra key, carrying the given
     * item and whether it can be bought.
     */
    private fun details(item: AppItem, canBuy: Boolean) = Robolectric.buildActivity(PlanDetailsActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), PlanDetailsActivity::class.java).putExtra(
            "com.dalbenex.eyecareplus.workoutplan_DETAILSDATA",
            Plan(5).apply { setType(Plan.Type.WORKOUT_PLAN_CARD); setAppItem(item); setCanBuy(canBuy) })).setup().get()

    @Test
    fun aPlanIsBoughtWithHealthPointsOnlyWhenThereAreEnough() {
        // canBuy false takes the not-enough-points path: a dialog with the no-points button
        // appears and the plan is not added to the purchases.
        val poor = details(AppItem.NIGHT_WORKOUT, canBuy = false)
        poor.unlockButton.performClick()
        val notice = ShadowDialog.getLatestDialog() as Dialog
        assertTrue(notice.findViewById<android.view.View>(R.id.wpNoHPButton) != null)
        assertFalse(PatientService.getInstance().purchasedWorkoutPlans.contains(AppItem.NIGHT_WORKOUT))

        val rich = details(AppItem.NIGHT_WORKOUT, canBuy = true)
        // Unlocking opens a confirmation dialog; the plan is bought only after its yes button is
        // pressed.
        rich.unlockButton.performClick()
        (ShadowDialog.getLatestDialog() as Dialog).findViewById<android.view.View>(R.id.popup_yes).performClick()
        assertTrue(PatientService.getInstance().purchasedWorkoutPlans.contains(AppItem.NIGHT_WORKOUT))
        assertTrue(rich.purchased)
    }

    @Test
    fun basicPlanSettingsKeepTheChosenHoursAndReminders() {
        val controller = Robolectric.buildActivity(BasicSettingsActivity::class.java).setup()
        val screen = controller.get()
        screen.findViewById<SwitchCompat>(R.id.morningTrainingNotificationSwitch).isChecked = false
        val evening = screen.findViewById<SeekBar>(R.id.sEveningTimeDeSeekbar)
        // Setting progress in code does not call onStopTrackingTouch, so the listener is called by
        // hand. Progress 3 is expected to store an evening hour of 21.
        evening.progress = 3
        EveningSeekListener(screen).onStopTrackingTouch(evening)
        controller.pause()
        assertFalse(AppService.getInstance().settings.isRemindMorningWorkout)
        assertEquals(21, BasicWorkoutSettings(PatientService.getInstance().getAppItemSettings(AppItem.BASIC_WORKOUT)).eveningWorkoutTime)
    }

    @Test
    fun aBarLetGoWithoutAMoveKeepsItsHour() {
        val night = Robolectric.buildActivity(NightSettingsActivity::class.java).setup()
        val sleep = night.get().findViewById<SeekBar>(R.id.sNightTimeDeSeekbar)
        // The listener attached by the screen is taken from the shadow and called without any
        // change of progress.
        shadowOf(sleep).onSeekBarChangeListener.onStopTrackingTouch(sleep)
        night.pause()
        // The night bar's stored sleep hour is its progress plus 20, and the morning bar's hour
        // below is its progress plus 5.
        assertEquals(sleep.progress + 20, NightWorkoutSettings(PatientService.getInstance().getAppItemSettings(AppItem.NIGHT_WORKOUT)).sleepTime)
        val basic = Robolectric.buildActivity(BasicSettingsActivity::class.java).setup()
        val morning = basic.get().findViewById<SeekBar>(R.id.sMorningTimeDeSeekbar)
        MorningSeekListener(basic.get()).onStopTrackingTouch(morning)
        basic.pause()
        assertEquals(morning.progress + 5, BasicWorkoutSettings(PatientService.getInstance().getAppItemSettings(AppItem.BASIC_WORKOUT)).morningWorkoutTime)
    }

    @Test
    fun dryEyeSettingsOpenAtTheSavedWorkingHours() {
        val service = PatientService.getInstance()
        // The settings record is changed through a DryEyeWorkoutSettings wrapper, to working hours
        // 10 to 16, and then saved before the screen opens.
        service.save(service.getAppItemSettings(AppItem.DRY_EYE_WORKOUT).also { DryEyeWorkoutSettings(it).apply { workingHourStart = 10; workingHourEnd = 16 } })
        val slider = Robolectric.buildActivity(DryEyeSettingActivity::class.java).setup().get().findViewById<RangeSlider>(R.id.slideBar)
        // Drawing checks the values against the slider's range.
        slider.draw(Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))
        // The slider must show the saved 10 and 16 as its two thumb values.
        assertEquals(listOf(10f, 16f), slider.values)
    }
}
