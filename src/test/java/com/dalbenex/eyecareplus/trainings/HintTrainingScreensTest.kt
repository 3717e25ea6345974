/*
 * Drives training screens the way the app launches them, mostly from a hint screen or the activity
 * router, and checks where each one leads next. Robolectric records every activity the app starts.
 * Each test takes the last step's intent with next() and builds that screen with open(), so
 * control passes screen by screen. Virtual main-looper time stands in for real waiting. Extras
 * such as score, falseAnswerCount and duration are read off the recorded intents to check what
 * each screen passes to the next.
 */
package com.dalbenex.eyecareplus.trainings

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.activity.HintActivity
import com.dalbenex.eyecareplus.apiservice.AppItem
import com.dalbenex.eyecareplus.apiservice.PatientService
import com.dalbenex.eyecareplus.apiservice.TrainingCategory
import com.dalbenex.eyecareplus.apiservice.Workout
import com.dalbenex.eyecareplus.apiservice.WorkoutSession
import com.dalbenex.eyecareplus.game.Game
import com.dalbenex.eyecareplus.game.GameListAdapter
import com.dalbenex.eyecareplus.game.gp.GrowingPatternsGameActivity
import com.dalbenex.eyecareplus.navigation.ActivityRouter
import com.dalbenex.eyecareplus.result.ResultActivity
import com.dalbenex.eyecareplus.result.TrainingResultFragment
import com.dalbenex.eyecareplus.trainings.game.hue.HueTrainingNextLevelActivity
import com.dalbenex.eyecareplus.trainings.movingobjects.MovingObjectsAnswerActivity
import com.dalbenex.eyecareplus.trainings.movingobjects.MovingObjectsTrainingActivity
import com.dalbenex.eyecareplus.workout.ui.WorkoutActivity
import jess.com.ui.TwoWayGridView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class HintTrainingScreensTest {
    /**
     * Application context from Robolectric; its shadow holds the queue of started activities that
     * next() reads.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Takes the oldest recorded activity start from the queue, so each call returns a different
     * intent.
     */
    private fun next(): Intent = shadowOf(app).nextStartedActivity

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /**
     * Opens the hint for a test type, presses its start button, then opens the one screen the hint
     * started.
     */
    private fun fromHint(type: Int): Activity {
        open(Intent(app, HintActivity::class.java).putExtra("testType", type)).findViewById<View>(R.id.hintStartButton).performClick()
        return open(next())
    }

    @Test
    fun theRelaxFlickerFromTheHintRunsItsMinute() {
        // The test expects hint type 24 to lead to RelaxTraining.
        val training = fromHint(24)
        assertEquals(RelaxTraining::class.java, training.javaClass)
        // Waiting 59 seconds and then 1 more pins the end to the sixtieth second, neither earlier
        // nor later.
        ShadowLooper.idleMainLooper(59, SECONDS)
        assertFalse(training.isFinishing)
        ShadowLooper.idleMainLooper(1, SECONDS)
        assertTrue(training.isFinishing)
    }

    @Test
    fun everyTrainingThatWorkoutsAreBuiltFromHasAScreenForItsStep() {
        // distinct keeps a training listed in several categories to one step, so
        // repeat(items.size) walks each one once.
        val items = TrainingCategory.values().flatMap { it.trainings }.distinct()
        val session = WorkoutSession(Workout().apply { setItems(items) })
        repeat(items.size) {
            val step = session.nextStep()
            // The step name is the failure message; the check fails if the router gives no intent
            // or no activity resolves it.
            assertNotNull(step.name, ActivityRouter.getInstance().createIntent(step)?.let { app.packageManager.resolveActivity(it, 0) })
        }
    }

    @Test
    fun waveMoveFromTheRouterRunsInTheWorkout() {
        val workout = open(ActivityRouter.getInstance().createIntent(AppItem.WAVE_MOVE)) as WorkoutActivity
        ShadowLooper.idleMainLooper(8, SECONDS)
        assertEquals(listOf("wave_move"), workout.viewModel.completedTrainings.map { it.key })
    }

    @Test
    fun theHueGameScoresATapAndHandsTheScoreToTheNextLevel() {
        val hue = open(ActivityRouter.getInstance().createIntent(AppItem.HUE_ARRANGEMENT))
        // Taps the first cell of the grid.
        hue.findViewById<TwoWayGridView>(R.id.gvMain).getChildAt(0).performClick()
        val score = hue.findViewById<TextView>(R.id.forscore).text.toString()
        // Whether the first cell is a hit is not fixed, so either score is accepted.
        assertTrue(score == "100" || score == "-50")
        // Twenty virtual seconds let the round end and start the next level.
        ShadowLooper.idleMainLooper(20, SECONDS)
        val level = next()
        assertEquals(HueTrainingNextLevelActivity::class.java.name, level.component!!.className)
        assertEquals(score.toInt(), level.getIntExtra("score", 0))
    }

    @Test
    fun theHueNextLevelButtonSavesTheLevelTheGameReopensAt() {
        val level = open(Intent(app, HueTrainingNextLevelActivity::class.java).putExtra("score", 1000).putExtra("levelCount", 1))
        level.findViewById<View>(R.id.resultNext).performClick()
        // With score 1000 and levelCount 1, the next button must save level 2.
        assertEquals(2, PatientService.getInstance().getLastLevel(AppItem.HUE_ARRANGEMENT))
    }

    @Test
    fun movingObjectsKeepAMissAfterARightAnswer() {
        val ask = Intent(app, MovingObjectsAnswerActivity::class.java).putExtra("index", 1)
            .putExtra("minNumber", 1).putExtra("maxNumber", 4).putExtra("falseAnswerCount", 1)
        // The view whose id equals "index" is the right answer, as in the test below;
        // falseAnswerCount must come through as 1.
        open(ask).findViewById<View>(1).performClick()
        assertEquals(1, next().getIntExtra("falseAnswerCount", 0))
    }

    @Test
    fun movingObjectsAskWhatFlewByAndTheSecondMissEnds() {
        // Seeds the stored "counter" before the training opens, so the run starts from a known
        // count.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("counter", 1).commit()
        val training = fromHint(25)
        assertEquals(MovingObjectsTrainingActivity::class.java, training.javaClass)
        // 2150 ms lets the objects fly by and the question screen start.
        ShadowLooper.idleMainLooper(2150, MILLISECONDS)
        val ask = next()
        val answer = open(ask)
        // Clicking the view whose id equals "index" answers correctly, and the next round must get
        // duration 1800.
        answer.findViewById<View>(ask.getIntExtra("index", -1)).performClick()
        assertEquals(1800, next().getIntExtra("duration", 0))
        // Reopens the same question as if one miss had already happened, so the next miss is the
        // second.
        val last = open(Intent(ask).putExtra("falseAnswerCount", 1))
        // Button 5 is expected to be a wrong answer here, which ends the training with its result.
        last.findViewById<View>(R.id.movingobjectsanswerbtn5).performClick()
        val result = next()
        assertEquals(ResultActivity::class.java.name, result.component!!.className)
        assertEquals(AppItem.MOVING_OBJECT, result.getSerializableExtra("resultFor"))
        assertTrue(last.isFinishing)
        // The old trainings menu counts it as passed.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("movingObjectTrainingPassed", false))
        // The game's result saves no health points, so it shows none; its rounds leave no screen behind.
        val shown = open(result) as FragmentActivity
        assertEquals("", (shown.supportFragmentManager.fragments.first { it is TrainingResultFragment }.requireView() as TextView).text)
        // The training activity must carry noHistory in its manifest entry, so its rounds leave no
        // screen on the back stack.
        assertEquals(ActivityInfo.FLAG_NO_HISTORY, app.packageManager.getActivityInfo(training.componentName, 0).flags and ActivityInfo.FLAG_NO_HISTORY)
    }

    @Test
    fun theFocusCheckGameFromTheGamesListAsksTheLastColourAndScoresTheAnswer() {
        // A bare activity hosts a RecyclerView with the games adapter, so a row click starts the
        // game the way the games list does.
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rows = RecyclerView(list).apply { layoutManager = LinearLayoutManager(list) }
        rows.adapter = GameListAdapter(list, listOf(Game(Game.Type.GAME, AppItem.FOCUS_CHECK, false)))
        list.setContentView(rows)
        // Idling lays out the rows, so getChildAt(0) exists.
        ShadowLooper.idleMainLooper()
        rows.getChildAt(0).performClick()
        val game = open(next()) as GrowingPatternsGameActivity
        // Waits for the pattern to fill the grid: gridCols times gridOffset ms plus 100 ms margin,
        // e.g. 5 columns at 300 ms gives 1600 ms.
        ShadowLooper.idleMainLooper(game.gridCols * game.gridOffset + 100L, MILLISECONDS)
        val question = game.findViewById<View>(R.id.newquestionText).parent as View
        val right = listOf(R.id.newanswerBtn1, R.id.newanswerBtn2, R.id.newanswerBtn3, R.id.newanswerBtn4)
            .map { question.findViewById<View>(it) }
            .first { (it.background as ColorDrawable).color == game.colors[game.gridCols % 2] }
        right.performClick()
        ShadowLooper.idleMainLooper()
        // One hit must score exactly pointsForHit and leave accuracy at 100.
        assertEquals(game.pointsForHit.toString(), game.scoreText.text.toString())
        assertEquals(100, game.accuracy)
    }
}
