/*
 * Robolectric tests that run eye tests and quizzes screen by screen, from their hint screens or a
 * minimal screening, and check the result each saves in PatientService's history. Robolectric does
 * not start activities by itself, so start builds the activity for each started intent and keeps
 * its controller. tap clicks a view, advances the main looper, and follows the intent that the
 * click produced. run drives a whole test by letting each chart's time pass, answering screens
 * whose class name starts with "Answers", and confirming close-eye dialogs until a ResultActivity
 * appears. answerQuiz and answer cover quiz pages and symbol questions, and saved reads back the
 * stored result.
 */
package com.dalbenex.eyecareplus.test

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.activity.HintActivity
import com.dalbenex.eyecareplus.activity.testtraining.HintStartActivity
import com.dalbenex.eyecareplus.activity.testtraining.ShowHintsActivity
import com.dalbenex.eyecareplus.apiservice.AppItem
import com.dalbenex.eyecareplus.apiservice.DataService
import com.dalbenex.eyecareplus.apiservice.History
import com.dalbenex.eyecareplus.apiservice.PatientService
import com.dalbenex.eyecareplus.result.ResultActivity
import com.dalbenex.eyecareplus.test.astigmatism.TestActivityAstigmatism
import com.dalbenex.eyecareplus.test.colorblindness.AnswersActivityBlindness
import com.dalbenex.eyecareplus.test.colorblindness.ColorBlindnessState
import com.dalbenex.eyecareplus.test.contrast.TestActivityContrast
import com.dalbenex.eyecareplus.test.huetest.HueTestActivity
import com.dalbenex.eyecareplus.test.visualacuity.TestActivityVisual
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EyeTestsTest {
    /**
     * The package name used with setClassName to build explicit intents to screens not imported
     * here.
     */
    private val PKG = "com.dalbenex.eyecareplus"

    /**
     * Maps each built screen to its controller, so start can later run the rest of the lifecycle
     * on the screens that have finished.
     */
    private val screens = HashMap<Activity, ActivityController<Activity>>()

    /** Opens the screen, and closes the screens that finished, as the phone does. */
    private fun start(intent: Intent): Activity {
        // filter copies the finished keys first, so entries are removed without changing the map
        // while iterating it. Teardown goes pause, stop, destroy, the order the phone uses.
        screens.keys.filter { it.isFinishing }.forEach { screens.remove(it)!!.pause().stop().destroy() }
        // The intent must name a component; setup() takes the new screen through create, start and
        // resume before it is returned.
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        screens[controller.get()] = controller
        return controller.get()
    }

    /** Taps the view and opens the screen the app started. */
    private fun tap(activity: Activity, id: Int): Activity {
        activity.findViewById<View>(id).performClick()
        // One second of looper time lets starts posted with a short delay happen before the next
        // intent is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return start(shadowOf(activity).nextStartedActivity)
    }

    /**
     * Depth-first search that collects Buttons in child order. Views that are neither a Button nor
     * a ViewGroup add nothing, so a row holding two buttons yields both, left to right.
     */
    private fun buttons(root: View): List<Button> =
        if (root is Button) listOf(root) else (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } } ?: emptyList()

    /**
     * Clicks every id but the last on the hint screen, then follows the last tap. For example,
     * hint(1, start, ready) clicks start, then taps ready and returns the chart chooser. At least
     * one id is required.
     */
    private fun hint(type: Int, vararg taps: Int): Activity {
        val hint = start(Intent().setClassName(PKG, HintActivity::class.java.name).putExtra("testType", type))
        taps.dropLast(1).forEach { hint.findViewById<View>(it).performClick() }
        return tap(hint, taps.last())
    }

    /**
     * Returns the first Button whose text matches; a screen with no such button throws
     * NoSuchElementException.
     */
    private fun button(screen: Activity, text: String): View = buttons(screen.window.decorView).first { it.text == text }

    /**
     * Follows a test from its first chart: each chart runs out its time, each answers screen gets the
     * [pick]ed answer, each close-eye dialog is confirmed. Returns the result screen.
     */
    private fun run(first: Activity, pick: (Activity) -> View): ResultActivity {
        var screen = first
        // Thirty steps bound the walk, so a test that never reaches a result fails at the throw
        // below instead of looping forever.
        repeat(30) {
            if (screen is ResultActivity) return screen as ResultActivity
            // Only screens whose class name starts with "Answers" get an answer; chart screens
            // just wait out their time.
            if (screen.javaClass.simpleName.startsWith("Answers")) pick(screen).performClick()
            // Six seconds lets a chart's timer expire and start the next screen.
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
            // The dialog's ready button is clicked only while the dialog is showing, so a dialog
            // already dismissed is skipped.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.close_your_eye_ready_button)?.performClick()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            screen = start(shadowOf(screen).nextStartedActivity)
        }
        throw AssertionError("no result from ${screen.javaClass.simpleName}")
    }

    /** Answers the quiz pages in order, the [wrong] one wrongly, and opens the result. */
    private fun answerQuiz(quiz: FragmentActivity, wrong: Int): Activity {
        // Idling first lets the quiz attach its page fragments before they are listed.
        ShadowLooper.idleMainLooper()
        // Pages are sorted by their page-number argument, so index i follows the quiz order and
        // not the fragment manager's order.
        quiz.supportFragmentManager.fragments.sortedBy { it.requireArguments().getInt("arg_page_number") }.forEachIndexed { i, page ->
            val yes = (page.requireArguments().getString("general_answer") == "True") != (i == wrong)
            // The tap is "yes" when the expected answer is "True", flipped on the wrong page. A
            // page expecting "True" at index wrong therefore gets "no".
            page.requireView().findViewById<View>(if (yes) R.id.general_yes else R.id.general_no).performClick()
            // 600 ms lets the quiz move on to its next page before the next click.
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        }
        return start(shadowOf(quiz).nextStartedActivity)
    }

    /**
     * Reads the result string of the most recent history entry stored for the item.
     */
    private fun saved(item: AppItem) = PatientService.getInstance().getLastHistory(item).result

    /** Waits for the symbol's question and answers it right or wrong. */
    private fun answer(test: Activity, right: Boolean) {
        // 3.1 seconds of looper time lets the symbol's display period pass so its answer buttons
        // appear.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS)
        val shown = if (test is TestActivityVisual) test.currentItem else (test as TestActivityContrast).currentItem
        // Right picks the button whose text is the shown symbol's name; wrong picks the first
        // button whose text differs.
        buttons(test.findViewById(R.id.fragment_container)).first { (it.text == shown.name) == right }.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun visualAcuityRunFromTheHintsEndsInItsSavedResult() {
        // Test type 1 is visual acuity; start then ready leads on to the chart chooser.
        val chooser = hint(1, R.id.hintStartButton, R.id.hintReadyButton)
        val closeEye = tap(chooser, R.id.typeLetter)
        assertEquals("letter", closeEye.intent.getStringExtra("objectType"))
        val test = tap(closeEye, R.id.close_your_eye_ready_button) as TestActivityVisual
        // One right and one wrong answer end the first eye, which opens the dialog for the second
        // eye.
        answer(test, true)
        answer(test, false)
        // Between the eyes the dialog says which eye to cover now.
        assertEquals("Cover your left eye", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.close_your_eye_text).text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.close_your_eye_ready_button).performClick()
        answer(test, false)
        val result = start(shadowOf(test).nextStartedActivity) as ResultActivity
        assertEquals(AppItem.VISUAL_ACUITY, result.resultItem)
        // Both eyes' scores are saved together, one per eye, separated by " / ".
        assertEquals("20% / 10%", saved(AppItem.VISUAL_ACUITY))
    }

    @Test
    fun visualAcuityGivesAWrongAnswerAtTheSizeScored07ARetry() {
        val test = tap(tap(hint(1, R.id.hintStartButton, R.id.hintReadyButton), R.id.typeLetter), R.id.close_your_eye_ready_button) as TestActivityVisual
        // The assertion expects index 6 and still no left-eye result: a wrong answer at this step
        // gives a retry instead of ending the eye.
        repeat(6) { answer(test, true) }
        answer(test, false)
        assertEquals(listOf(6, null), listOf(test.currentIndex, test.leftEyeResult))
    }

    @Test
    fun aMinimalScreeningsAcuityStepEndsInAResultThatGoesOnToTheNextTest() {
        // The minimal screening is opened by class name; its proceed button leads into the acuity
        // chart chooser.
        val screening = start(Intent().setClassName(PKG, "com.dalbenex.eyecareplus.patientinfo.MinimalScreeningActivity"))
        val test = tap(tap(tap(screening, R.id.minimalScreeningProceedButton), R.id.typeLetter), R.id.close_your_eye_ready_button)
        answer(test, true)
        answer(test, false)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.close_your_eye_ready_button).performClick()
        answer(test, false)
        val result = start(shadowOf(test).nextStartedActivity) as ResultActivity
        // Inside a screening the result hides Finish and offers Next, which is expected to open
        // the astigmatism test.
        assertEquals(View.GONE, result.findViewById<View>(R.id.resultFinish).visibility)
        result.findViewById<View>(R.id.resultNext).performClick()
        assertEquals(TestActivityAstigmatism::class.java.name, shadowOf(result).nextStartedActivity.component!!.className)
    }

    @Test
    fun aMinimalScreeningGoesFromEachTestsAnswersToItsResultAndOnToTheNextTestThenEnds() {
        // Results are stored for acuity and contrast first, and the screening's expected results
        // then begin at astigmatism.
        listOf(AppItem.VISUAL_ACUITY, AppItem.CONTRAST_SENSITIVITY).forEach { PatientService.getInstance().save(History().apply { item = it; result = "" }) }
        var screen = tap(start(Intent().setClassName(PKG, "com.dalbenex.eyecareplus.patientinfo.MinimalScreeningActivity")), R.id.minimalScreeningProceedButton)
        val results = ArrayList<ResultActivity>()
        while (results.size < 3) {
            // On colour-blindness screens the current plate's correct text is chosen; every other
            // answers screen gets answerBtn4.
            results += run(screen) { if (it is AnswersActivityBlindness) button(it, ColorBlindnessState.getInstance().questions[ColorBlindnessState.getInstance().questionIndex].text) else it.findViewById(R.id.answerBtn4) }
            // The loop moves to the next test only while the result offers Next; the third result
            // ends the screening.
            if (results.last().findViewById<View>(R.id.resultNext).visibility == View.VISIBLE) screen = tap(results.last(), R.id.resultNext)
        }
        assertEquals(listOf(AppItem.ASTIGMATISM, AppItem.CENTRAL_VISION, AppItem.COLOR_BLINDNESS), results.map { it.resultItem })
        // Finish is expected only on the last result of the screening.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), results.map { it.findViewById<View>(R.id.resultFinish).visibility })
    }

    @Test
    fun contrastRunScoresTheFaintestLevelEachEyeRead() {
        // Type 3 is contrast sensitivity, run here on the Landolt chart.
        val test = tap(tap(hint(3, R.id.hintStartButton, R.id.hintReadyButton), R.id.typeLandolt), R.id.close_your_eye_ready_button)
        answer(test, true)
        answer(test, false)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.close_your_eye_ready_button).performClick()
        answer(test, false)
        start(shadowOf(test).nextStartedActivity)
        // The faintest level each eye read is saved, one value per eye.
        assertEquals("10% / 2%", saved(AppItem.CONTRAST_SENSITIVITY))
    }

    @Test
    fun hueArrangementInTheRightOrderIsNormal() {
        val hue = hint(30, R.id.hintStartButton) as HueTestActivity
        // Only enabled tiles can be moved, so only those slots are rearranged.
        val movable = hue.adapter.tiles.indices.filter { hue.adapter.isEnabled(it) }
        val sorted = movable.map { hue.adapter.tiles[it] }.sortedBy { it.correctIndex }
        // The movable tiles are written back into their slots in correctIndex order, which is the
        // arrangement that scores as normal.
        movable.forEachIndexed { i, slot -> hue.adapter.tiles[slot] = sorted[i] }
        hue.findViewById<View>(R.id.checkanswer).performClick()
        // The result screen is expected only after the second press of the check button.
        hue.findViewById<View>(R.id.checkanswer).performClick()
        start(shadowOf(hue).nextStartedActivity)
        assertEquals(hue.getString(R.string.test_normal), saved(AppItem.COLOR_ARRANGEMENT))
    }

    @Test
    fun cachedQuizRunsOfflineToItsScore() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // No active network, so the quiz must come from a file on the device.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // The data service keeps the files of the first application it served; this test's has its own.
        DataService::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // The data service is rebuilt so that it reads this application's files directory.
        DataService.initialize(app)
        // Twelve yes/no questions; the first expects "False" and each of the others "True".
        val questions = (1..12).joinToString(",") { """{"question":"q$it","answer":"${if (it == 1) "False" else "True"}","type":"yesno","options":[]}""" }
        // Each band key is the highest score the band covers, mapped to the text the result shows.
        val bands = """[{"4":"Low risk.","8":"Some signs.","12":"Many signs: see an eye doctor."}]"""
        // Writes the quiz into the application's private files under the name the data service is
        // expected to read.
        app.openFileOutput("test-cataracts.json", 0).use { it.write("""{"questions":[$questions],"result":$bands}""".toByteArray()) }
        // LoadingActivity opens first and starts the quiz screen, which the second start follows.
        val quiz = start(Intent(app, LoadingActivity::class.java).putExtra("appItem", AppItem.CATARACT_QUIZ))
            .let { start(shadowOf(it).nextStartedActivity) } as FragmentActivity
        // The cataract quiz counts a point for each sign answered as the quiz expects, the first one
        // a no ("Are you younger than 40?"), as each yes does. One of twelve is answered the other
        // way, and the result reads the quiz's text of the band the score falls in.
        val result = answerQuiz(quiz, wrong = 1) as ResultActivity
        // With wrong = 1, eleven of the twelve pages match, so the score is 11. That is above 8
        // and at most 12, which selects the "12" band.
        assertEquals("Many signs: see an eye doctor.", result.testResult.left)
        assertEquals("11", saved(AppItem.CATARACT_QUIZ))
    }

    @Test
    fun quizFromItsHintsIsFetchedAndEndsInItsScore() {
        // Test type 27 is the general eye awareness quiz, fetched while the hint screen shows.
        val hint = start(Intent().setClassName(PKG, HintActivity::class.java.name).putExtra("testType", 27))
        // The quiz comes from the content server stand-in on a background thread, behind the loading dialog.
        repeat(100) { if (ShadowDialog.getLatestDialog().isShowing) { Thread.sleep(50); ShadowLooper.idleMainLooper() } }
        // The fifth page is answered wrongly.
        val result = answerQuiz(tap(hint, R.id.hintStartButton) as FragmentActivity, wrong = 4) as ResultActivity
        assertEquals(AppItem.GENERAL_EYE_AWARENESS_QUIZ, result.resultItem)
        // The result reads the downloaded quiz's own label and text at its score, 90.
        assertEquals(listOf("Excellent", "You know a lot about your eyes."), listOf(result.testResult.summary, result.testResult.left))
    }

    @Test
    fun quizHintsOfflineHideTheLoadingAndStartStaysOnThem() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val hint = start(Intent().setClassName(PKG, HintActivity::class.java.name).putExtra("testType", 27))
        // Offline, the loading dialog is expected to be hidden instead of waiting for a download.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        hint.findViewById<View>(R.id.hintStartButton).performClick()
        // With no quiz loaded, Start must leave the hint screen open.
        assertFalse(hint.isFinishing)
    }

    @Test
    fun hintsScreenOpensWithoutAnItem() {
        val hints = start(Intent().setClassName(PKG, ShowHintsActivity::class.java.name))
        // With no item in the intent, the toolbar title is expected to be empty.
        assertEquals("", hints.findViewById<TextView>(R.id.toolbarText).text.toString())
    }

    @Test
    fun startAndHintScreensOpenTheTestOrItsChartChooser() {
        // The start screen opens the hints, and the hints open the astigmatism test marked as
        // coming from a hint.
        val hints = tap(start(Intent().setClassName(PKG, HintStartActivity::class.java.name).putExtra("appItem", AppItem.ASTIGMATISM)), R.id.hintStartButton)
        val test = tap(hints, R.id.hintStartButton)
        assertEquals(listOf(TestActivityAstigmatism::class.java, true), listOf(test.javaClass, test.intent.getBooleanExtra("from_hint", false)))
        val acuityHints = tap(start(Intent().setClassName(PKG, HintStartActivity::class.java.name).putExtra("appItem", AppItem.VISUAL_ACUITY)), R.id.hintStartButton)
        acuityHints.findViewById<View>(R.id.singleButton).performClick()
        // Follows first children down from the dialog's decor view until it reaches the chart
        // grid.
        val grid = generateSequence(ShadowDialog.getLatestDialog().window!!.decorView) { (it as? ViewGroup)?.getChildAt(0) }.first { it is RecyclerView } as RecyclerView
        // The grid gets a size and a layout pass here so that view holders exist for their
        // positions.
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        // Position 2 in the grid is expected to be the letter chart.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.typeObjectImage).performClick()
        val closeEye = start(shadowOf(acuityHints).nextStartedActivity)
        assertEquals(listOf(CloseYourEyeActivity::class.java, "LETTER"), listOf(closeEye.javaClass, closeEye.intent.getStringExtra("objectType")))
    }

    @Test
    fun chartsCoverEveryStepWithTheirPicturesAndThePlatesLoad() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        for (type in listOf("LETTER", "NUMBER", "LANDOLT", "E_CHART", "LEA")) {
            val chart = ConfigLoader.loadItems(app, type)
            // Each chart must have at least CHART_SIZE items, all of its own type in lower case.
            assertTrue(chart.size >= ConfigLoader.CHART_SIZE && chart.all { it.type == type.lowercase() })
            // Picture charts need a drawable named after the item's type and name; letters and
            // numbers are drawn as text.
            if (type !in listOf("LETTER", "NUMBER")) assertTrue(chart.all { app.resources.getIdentifier("${it.type}_${it.name}", "drawable", app.packageName) != 0 })
        }
        // The type SNELLEN is expected to load no items.
        assertTrue(ConfigLoader.loadItems(app, "SNELLEN").isEmpty())
        ConfigLoader.loadConfig(app)
        // Loading the config fills five plates, each with a picture and its correct text among its
        // answers.
        assertTrue(ColorBlindnessState.getInstance().questions.let { q -> q.size == 5 && q.all { it.drawable != null && it.text in it.answers } })
    }

    @Test
    fun astigmatismCountsABlurryChartAgainstTheFirstEye() {
        var answers = 0
        run(hint(2, R.id.hintStartButton, R.id.hintReadyButton)) {
            // The first answer marks the chart blurry and every later one answers with button 4; a
            // saved "Found" is expected.
            it.findViewById(if (answers++ == 0) R.id.answerBtn1 else R.id.answerBtn4)
        }
        assertEquals("Found", saved(AppItem.ASTIGMATISM))
    }

    @Test
    fun centralVisionWithNoDistortionFindsNothingAndNextStartsAnotherTest() {
        // Answering button 4 on every screen reports no distortion.
        val result = run(hint(4, R.id.hintStartButton, R.id.hintReadyButton)) { it.findViewById(R.id.answerBtn4) }
        assertEquals("Not found", saved(AppItem.CENTRAL_VISION))
        result.findViewById<View>(R.id.resultNext).performClick()
        val next = shadowOf(result).nextStartedActivity
        // Next is expected to start another test from a hint and to store that Finish was pressed.
        assertEquals(listOf(AppItem.Type.TEST, true), listOf((next.getSerializableExtra("appItem") as AppItem).type, next.getBooleanExtra("from_hint", false)))
        assertTrue(PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).getBoolean("centralFinishPressed", false))
    }

    @Test
    fun redDesaturationEndsAPassOnAFadedRedOrTwoNones() {
        var answers = 0
        run(hint(5, R.id.hintStartButton, R.id.hintReadyButton)) {
            // The first answer uses button 4 and later ones button 5; the pass is expected to end
            // after three answers.
            it.findViewById(if (answers++ == 0) R.id.answerBtn4 else R.id.answerBtn5)
        }
        assertEquals(3, answers)
        assertEquals("Found", saved(AppItem.RED_DESATURATION))
    }

    @Test
    fun colorBlindnessScoresThePlatesAfterTheFirst() {
        // Each plate is answered with its correct text; the expected score of 4/4 leaves the first
        // plate out.
        run(hint(6, R.id.hintStartButton)) { button(it, ColorBlindnessState.getInstance().questions[ColorBlindnessState.getInstance().questionIndex].text) }
        assertEquals("4/4", saved(AppItem.COLOR_BLINDNESS))
    }

    @Test
    fun duochromeAndGlassesCheckerRunFromTheirHints() {
        run(hint(7, R.id.hintStartButton, R.id.hintReadyButton)) { it.findViewById(R.id.answerBtn5) }
        assertEquals("Not found", saved(AppItem.DUOCHROME_ACUITY))
        var answers = 0
        // The glasses checker is expected to ask three times and save the count of answers as "3".
        run(hint(75, R.id.hintStartButton)) { answers++; button(it, "Red is clearer") }
        assertEquals(listOf(3, "3"), listOf(answers, saved(AppItem.GLASSES_CHECKER)))
    }
}
