/*
 * Drives a timed game that flashes random digits from 1 to 9 across a grid, one per interval, then
 * asks a sum question through a fragment. initGame sets the level and the scoring amounts once and
 * launches the first round. startRound clears the grid, adds up the new digits in numberSum, and
 * queues one reveal per digit plus the question on two handlers. Each "answer" broadcast, accepted
 * only while the activity is resumed, adjusts the score and counters and begins another round.
 * releaseHandlers cancels whatever is still queued.
 */
package com.dalbenex.eyecareplus.game.trickypuzzle;

import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.SensorEvent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import lib.app.base.game.BaseGameActivity;
import lib.app.base.game.question.SumQuestionFragment;
import com.dalbenex.eyecareplus.util.FontManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

import java.util.Random;

public class TrickyPuzzleGameActivity extends BaseGameActivity {
    public static final int ZERO = 0;

    /**
     * level drives grid size and reveal interval; correctCount and roundCount together give
     * accuracy, and score can drop below zero.
     */
    public int level = 0, score = 0, correctCount = 0;
    public int rowCount, columnCount, roundCount;
    /**
     * Per-level multiplier on the base points and penalty; level 2 gives 1.2 * 1.2 = 1.44.
     */
    public double difficultyGrowth = 1.2;
    public LinearLayout parentLayout;

    public int pointsPerAnswer, penaltyPerMiss;
    public Random randomSource;
    public Handler flashHandler, transitionHandler;
    /**
     * Sum of the digits placed in the current round, cleared at its start; the largest possible
     * value is 6 * 4 * 9 = 216.
     */
    public int numberSum = 0;

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration made in onResume, so broadcasts arriving while paused are not
        // scored.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(answerReceiver);
    }

    @Override
    public void releaseHandlers() {
        super.releaseHandlers();

        // Each handler is cleared of queued callbacks and dropped; the null checks make a repeated
        // call or a call before startRound harmless.
        if (flashHandler != null) {
            flashHandler.removeCallbacksAndMessages(null);
            flashHandler = null;
        }
        if (transitionHandler != null) {
            transitionHandler.removeCallbacksAndMessages(null);
            transitionHandler = null;
        }
    }

    @Override
    public AppItem getAppItem() {
        return AppItem.NUMBER_SACCADE;
    }

    @Override
    public int getCorrectCount() {
        return this.correctCount;
    }
    @Override
    public int getAccuracyPercent() {
        // For example 3 correct of 4 rounds yields 75, and 1 of 3 yields 33 after truncation; zero
        // rounds returns 0 to avoid dividing by zero.
        return this.roundCount == 0 ? 0 : (int)(1.0 * this.correctCount / this.roundCount * 100);
    }

    @Override
    public int getScore() {
        return this.score;
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(this.answerReceiver, new IntentFilter("answer"));
    }

    @Override
    public int getTimeLimit() {
        return 30;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    public final void startRound() {
        parentLayout.removeAllViews();
        Random random = new Random();
        // At level 0 the grid is 3 rows by 1 column; at level 35 both caps apply, giving 6 by 4.
        this.rowCount = Math.min(6, 3 + level / 7);
        this.columnCount = Math.min(4, 1 + level / 5);
        // 30 dp is converted to pixels with densityDpi / 160, e.g. 60 px at 320 dpi; a 720 px
        // screen with 2 columns leaves 300 px. The value is used as a nextInt bound and must be
        // above zero.
        int space = (int)((this.screenWidth / this.columnCount) - getResources().getDisplayMetrics().densityDpi / 160f * 30f);
        // At level 10 this is 1500 - 200 = 1300 ms; from level 50 up it stays at 500 ms.
        int every = 1500 - Math.min(1000, level / 5 * 100); // the delay between digits shrinks by 100 ms every 5 levels, down to 500 ms
        this.randomSource = new Random();
        this.flashHandler = new Handler();
        this.numberSum = 0;

        Typeface font = FontManager.getInstance().getNumberTypeface();

        int i = 0;
        for (int r = 0; r < this.rowCount; ++r) {
            LinearLayout ll = new LinearLayout(this);
            // -1 is MATCH_PARENT; height 0 with weight 1 splits the parent's height evenly among
            // rows.
            ll.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0f));
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setGravity(Gravity.CENTER_VERTICAL);
            this.parentLayout.addView(ll);
            for (int c = 0; c < this.columnCount; ++c) {
                int number = randomSource.nextInt(9) + 1;
                this.numberSum += number;
                final TextView textView = new TextView(this);
                // Each digit starts hidden and becomes visible only when its queued callback runs.
                textView.setVisibility(View.INVISIBLE);
                textView.setText("" + number);
                textView.setTypeface(font);
                textView.setTextSize(30.0f);
                textView.setTextColor(Color.BLACK);
                // A random left offset shifts each digit to an unpredictable position within its
                // equal-width cell.
                textView.setPadding(random.nextInt(space), 0, 0, 0);
                textView.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0f));
                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                ll.addView(textView);
                this.flashHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textView.setVisibility(View.VISIBLE);
                    }
                }, ++i * every);
            }
        }
        this.transitionHandler = new Handler();
        final SumQuestionFragment fragment = new SumQuestionFragment();
        this.transitionHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(R.id.fragment_container, fragment);
                // Allows the delayed commit to run even if the activity has already saved its
                // state, where commit would throw.
                transaction.commitAllowingStateLoss();
                // Only the first round switches to startState when its question appears.
                if (roundCount == 0) {
                    setState(startState);
                }
            }
        }, ++i * every);
    }

    @Override
    public void showLayout() {
        setContentView(R.layout.game_number_saccade_activity);
    }

    @Override
    public void initGame() {
        super.initGame();
        this.parentLayout = (LinearLayout) findViewById(R.id.parent_layout);

        this.level = this.initialLevel;
        this.basePoints = 25;
        this.basePenalty = 10;
        // Fixed here for the whole session; level 2 gives 25 * 1.44 = 36 points and 10 * 1.44 = 14
        // penalty after truncation.
        this.pointsPerAnswer = (int)(this.basePoints * Math.pow(this.difficultyGrowth, this.level));
        this.penaltyPerMiss = (int)(this.basePenalty * Math.pow(this.difficultyGrowth, this.level));

        startRound();
    }

    // handles "answer" broadcasts: scores the round and starts the next one
    public BroadcastReceiver answerReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("answer", false)) {
                ++TrickyPuzzleGameActivity.this.correctCount;
                TrickyPuzzleGameActivity.this.score += pointsPerAnswer;
                setState(TrickyPuzzleGameActivity.this.answerState);
            } else {
                setState(TrickyPuzzleGameActivity.this.answerState);
                TrickyPuzzleGameActivity.this.score -= penaltyPerMiss;
            }
            // When gameState is below 1, negative totals display as 0, while the background choice
            // below tests the actual score.
            TrickyPuzzleGameActivity.this.scoreView.setText(String.valueOf(((gameState < 1) ? Math.max(score, 0) : score)));
            if (TrickyPuzzleGameActivity.this.score < 0) {
                TrickyPuzzleGameActivity.this.scoreView.setBackgroundResource(R.drawable.game_score_red);
            } else {
                TrickyPuzzleGameActivity.this.scoreView.setBackgroundResource(R.drawable.hue_training_button);
            }
            ++TrickyPuzzleGameActivity.this.roundCount;
            // The answer ends the round and a fresh grid is built immediately.
            TrickyPuzzleGameActivity.this.startRound();
        }

    };
}
