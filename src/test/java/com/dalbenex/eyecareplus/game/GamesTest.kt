/*
 * Drives three training games and their result screen under Robolectric, advancing the main
 * looper's clock to run out each game's timer instead of waiting in real time. When a game is over
 * it finishes and starts GameResultActivity, with the score, accuracy and level in the intent. The
 * tests read that intent from the application shadow and feed it back in to build the result
 * screen. The level is shared through the PatientService singleton: its last saved history decides
 * the level a game opens at.
 */
package com.dalbenex.eyecareplus.game

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.apiservice.AppItem
import com.dalbenex.eyecareplus.apiservice.History
import com.dalbenex.eyecareplus.apiservice.PatientService
import com.dalbenex.eyecareplus.game.gabor.FindGaborGameActivity
import com.dalbenex.eyecareplus.game.movingobjects.MovingObjectsTrainingActivity
import com.dalbenex.eyecareplus.game.peripheralcircles.ColorPickGameActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class GamesTest {
    /**
     * The Robolectric application, whose shadow records every activity started from any game.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun aGameStartedByIntentScoresItsTimeAndItsResultOpensTheNextLevel() {
        val intent = Intent(app, ColorPickGameActivity::class.java).putExtra("currentLevel", 3)
        // setup() runs the whole create, start and resume sequence, so the board and its views
        // exist before the click.
        val game = Robolectric.buildActivity(ColorPickGameActivity::class.java, intent).setup().get()
        // Clicks the cell whose tag matches the centre circle, the correct answer, so the expected
        // 17 is the score for one hit at level 3.
        game.cellViews.first { it.tag == game.centerCircle.tag }.performClick()
        assertEquals("17", game.scoreView.text.toString())
        // Twenty seconds of virtual time let the round's timer expire, and the game must then be
        // finishing.
        ShadowLooper.idleMainLooper(20, SECONDS)
        assertTrue(game.isFinishing)
        // nextStartedActivity takes the intent off the shadow's queue, so each test can read it
        // only once.
        val result = shadowOf(app).nextStartedActivity
        assertEquals(GameResultActivity::class.java.name, result.component!!.className)
        assertEquals(100, result.getIntExtra("accuracy", 0))
        assertTrue(result.getBooleanExtra("isLevelUpgraded", false))

        // The intent carries the level just played, 3, not the upgraded one.
        assertEquals(3, result.getIntExtra("currentLevel", 0))
        assertEquals(17, result.getIntExtra("scores", 0))
        val screen = Robolectric.buildActivity(GameResultActivity::class.java, result).setup().get()
        // The result screen shows two tabs, built from the intent above.
        assertEquals(2, screen.tabHost.tabWidget.childCount)
        // After an upgrade from level 3, the saved history for the played item holds level 4, the
        // level the next game opens at.
        assertEquals(4, PatientService.getInstance().getLastHistory(result.getSerializableExtra("appItem") as AppItem).level)
    }

    @Test
    fun theLevelIsTheLastOnePlayedAndAMissedLevelIsPlayedAgain() {
        // A saved history at level 5 is what sets the starting level below.
        PatientService.getInstance().save(History().apply { item = AppItem.FIND_GABOR; level = 5; result = "" })
        val game = Robolectric.buildActivity(FindGaborGameActivity::class.java).setup().get()
        assertEquals(5, game.currentLevel)
        // Points for a correct tile grow 20% a level: 10 × 1.2^5 = 24.88, truncated to 24.
        assertEquals((10 * Math.pow(1.2, 5.0)).toInt(), game.correctPoints)
        // Clicks a visible tile without a tag; the result below reports 0 accuracy for it, so it
        // counts as a miss.
        game.tiles.first { it.visibility == View.VISIBLE && it.tag == null }.performClick()
        // The game must still be running after 39 s and over after 40, which pins the round length
        // at this level.
        ShadowLooper.idleMainLooper(39, SECONDS)
        assertFalse(game.isFinishing)
        ShadowLooper.idleMainLooper(1, SECONDS)
        val result = shadowOf(app).nextStartedActivity
        assertEquals(0, result.getIntExtra("accuracy", -1))
        assertFalse(result.getBooleanExtra("isLevelUpgraded", true))
    }

    @Test
    fun eachColourCellHasItsOwnTag() {
        val intent = Intent(app, ColorPickGameActivity::class.java).putExtra("currentLevel", 3)
        val game = Robolectric.buildActivity(ColorPickGameActivity::class.java, intent).setup().get()
        // A set of the tags shrinks on any duplicate, so equal sizes mean every cell's tag is
        // distinct.
        assertEquals(game.cellViews.size, game.cellViews.map { it.tag }.toSet().size)
    }

    @Test
    fun theResultPagesTheSystemRecreatesStillShowTheResultAndTheHistory() {
        val intent = Intent(app, GameResultActivity::class.java).putExtra("appItem", AppItem.FIND_GABOR)
            .putExtra("currentLevel", 2).putExtra("isLevelUpgraded", true).putExtra("scores", 40)
        // recreate() destroys and rebuilds the activity as on a configuration change, so the
        // fragments read below are the ones restored from saved state.
        val pages = Robolectric.buildActivity(GameResultActivity::class.java, intent).setup().recreate().get().supportFragmentManager.fragments
        val result = pages.filterIsInstance<GameResultFragment>().single().view as ViewGroup
        // Level 2 played with an upgrade is shown as level 3.
        assertEquals("Level 3", (result.getChildAt(0) as TextView).text.toString())
        val history = (pages.filterIsInstance<GameHistoryFragment>().single().view as ViewGroup).getChildAt(0) as ViewGroup
        assertTrue((history.getChildAt(0) as TextView).text.endsWith("level 3, 40 points"))
    }

    @Test
    fun theMovingObjectsQuestionDueAfterTheScreenWasLeftDoesNotCrash() {
        // Leaves the screen (pause, save state, stop) while the training's timers may still be
        // pending. Idling three seconds lets them fire, and the test passes if none throws.
        Robolectric.buildActivity(MovingObjectsTrainingActivity::class.java).setup().pause().saveInstanceState(Bundle()).stop()
        ShadowLooper.idleMainLooper(3, SECONDS)
    }
}
