/*
 * Drives several older screens under Robolectric and checks what each one starts, stores or shows
 * after taps on its views. Each activity is built with buildActivity(...).setup(), and the
 * screen's own fields and views are clicked directly. Results are read from the shadow's next
 * started activity, from the AppService and PatientService singletons, or from the default shared
 * preferences. Dialog rows are reached through the latest ShadowDialog. Animations are moved on by
 * idling the main looper for a fixed time.
 */
package com.dalbenex.eyecareplus.activity

import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.apiservice.AppItem
import com.dalbenex.eyecareplus.apiservice.AppService
import com.dalbenex.eyecareplus.apiservice.Disease
import com.dalbenex.eyecareplus.apiservice.PatientService
import com.dalbenex.eyecareplus.patientinfo.GIFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OldScreensTest {

    @Test
    fun aboutOpensTheTermsInTheWebView() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.findViewById<TextView>(R.id.termsOfUse).performClick()
        // nextStartedActivity hands back the intent the tap started, and that same intent launches
        // the WebViewActivity below, so the title check covers the extras AboutActivity put into
        // it.
        val next = shadowOf(about).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, next).setup().get()
        assertEquals(about.getString(R.string.drawer_item_terms), web.findViewById<TextView>(R.id.termsTitle).text)
    }

    @Test
    fun aGetStartedChoiceIsTappedByItsWords() {
        val screen = Robolectric.buildActivity(GetStarted::class.java).setup().get()
        val words = screen.findViewById<TextView>(R.id.knowYouProblem)
        assertTrue(words.text.isNotEmpty())
        (words.parent as android.view.View).performClick()
        // The click goes to the parent row, not to the TextView, so this passes only while the row
        // is the view that takes the tap.
        assertEquals(GIFragment::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun commitmentSavesOnlyAChangedGoalWithAHistoryEntry() {
        val controller = Robolectric.buildActivity(CommitmentActivity::class.java).setup()
        val screen = controller.get()
        screen.findViewById<TextView>(R.id.commitmentCardSelector).performClick()
        // The selector opens a dialog, and its list is looked up inside that dialog rather than in
        // the activity. getView(3, ...) builds the fourth row so it can be clicked; the assertion
        // below expects that row to be the value 300.
        val list = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.value_list_dialog_content)
        list.adapter.getView(3, null, list).performClick()
        // A commitment of 300 is expected to read as the normal efficiency level.
        assertEquals(screen.getString(R.string.commitment_selection, 300), screen.selectorButton.text)
        assertEquals(screen.getString(R.string.commitment_efficiency_normal), screen.efficiencyView.text)
        screen.findViewById<TextView>(R.id.commitToThis).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(300, AppService.getInstance().settings.commitment)
        // The history entry stores the commitment as text, so "300" is compared as a string and
        // not as an int.
        assertEquals("300", PatientService.getInstance().getLastHistory(AppItem.COMMITMENT).result)

        // A second screen opens with the saved 300 still selected, so committing without a change
        // must not add a second history entry.
        val again = Robolectric.buildActivity(CommitmentActivity::class.java).setup().get()
        again.findViewById<TextView>(R.id.commitToThis).performClick()
        // Idling the main looper first lets any posted save run before the count, so the check
        // that only one entry exists is not a false pass. The limit of 10 is enough to show a
        // second entry.
        ShadowLooper.idleMainLooper()
        assertEquals(1, PatientService.getInstance().getHistory(AppItem.COMMITMENT, 10).size)
    }

    @Test
    fun eyeIssuesSaveOnlyTheIssuesLeftChecked() {
        val screen = Robolectric.buildActivity(EyeIssueActivity::class.java).setup().get()
        // Dry eye is toggled twice and ends unchecked. The test expects the no-problem toggle to
        // add no disease, so only lazy eye remains.
        listOf(screen.noProblemToggle, screen.lazyEyeToggle, screen.dryEyeToggle, screen.dryEyeToggle).forEach { it.performClick() }
        screen.nextButton.performClick()
        assertEquals(listOf(Disease.LAZY_EYE), PatientService.getInstance().patientConditions.diseases)
    }

    @Test
    fun rateNowStoresTheFlagAndOpensTheStoreWhileLaterStoresTheTime() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
        val now = Robolectric.buildActivity(RateActivity::class.java).setup().get()
        now.findViewById<Button>(R.id.buttonRateNow).performClick()
        // The flag is read with getString. SharedPreferences throws ClassCastException if the
        // value was stored under another type, so this also checks that it is stored as the string
        // "true".
        assertEquals("true", prefs.getString("rated", null))
        assertEquals("market://details?id=com.dalbenex.eyecareplus", shadowOf(now).nextStartedActivity.dataString)
        assertTrue(now.isFinishing)

        val later = Robolectric.buildActivity(RateActivity::class.java).setup().get()
        later.findViewById<Button>(R.id.buttonRateLater).performClick()
        assertEquals("no", prefs.getString("firstLaunch", null))
        // The default of 0 makes any positive value proof that "later" wrote a time.
        assertTrue(prefs.getLong("savedTime", 0) > 0)
    }

    @Test
    fun googleFitsCardSlidesAsideAndATapOnTheDimmedBackgroundBringsItBack() {
        // visible() attaches the window, so the views get laid out and their animations can run.
        val fit = Robolectric.buildActivity(GoogleFitActivity::class.java).setup().visible().get()
        val background = fit.findViewById<View>(R.id.game_details_container)
        fit.findViewById<View>(R.id.game_details_card).performClick()
        // 600 ms of looper time is expected to be enough for the card's slide to finish. The
        // dimmed background takes clicks only while the card is aside.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertTrue(background.isClickable)
        background.performClick()
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertFalse(background.isClickable)
    }
}
