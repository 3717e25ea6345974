/*
 * Runs a timed memory game: it fills a grid with random digits from 1 to 9, reveals them one at a
 * time, then shows a sum question fragment. initGame fixes the level and the reward and penalty
 * per answer, then calls startRound. Each startRound rebuilds the grid, totals the digits into
 * numberSum, and schedules the reveals on flashHandler and the question on transitionHandler. An
 * "answer" broadcast, received only between onResume and onPause, updates score, correctCount and
 * roundCount and starts the next round at once.
 */
package com.dalbenex.eyecareplus.game.sum;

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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalbenex.eyecareplus.game.BaseGameActivity;
import com.dalbenex.eyecareplus.util.FontManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

import java.util.Random;

public class NumberSaccadeGameActivity extends BaseGameActivity {
    public static final int ZERO = 0;

    /**
     * level is set in initGame and read by startRound for grid size and reveal speed; roundCount
     * counts answered rounds and feeds the accuracy figure.
     */
    public int level = 0, score = 0, correctCount = 0;
    public int rowCount, columnCount, roundCount;
    public double difficultyGrowth = 1.2;
    public LinearLayout parentLayout;

    public int pointsPerAnswer, penaltyPerMiss;
    public Random randomSource;
    public Handler flashHandler, transitionHandler;


    /**
     * Total of every digit in the current grid, reset to 0 at the start of each round; with digits
     * 1 to 9 in at most 6 by 4 cells it never exceeds 216.
     */
    public int numberSum = 0;

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so no answer is scored while the activity is
        // paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(answerReceiver);
    }

    @Override
    public void releaseHandlers() {
        super.releaseHandlers();
        // The null checks let this run before any round exists or run twice; removing callbacks
        // stops pending reveals and the question from firing later.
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
        return correctCount;
    }

    @Override
    public int getAccuracyPercent() {
        // Truncated integer percentage: 2 correct out of 3 rounds gives 66. With no rounds
        // answered it returns 0 instead of dividing by zero.
        return roundCount == 0 ? ZERO : (int) ((1.0 * correctCount / roundCount) * 100);
    }

    @Override
    public int getScore() {
        return score;
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(
                answerReceiver, new IntentFilter("answer")
        );
    }

    @Override
    public int getTimeLimit() {
        return 30;
    }

    public final void startRound() {
        parentLayout.removeAllViews();
        Random random = new Random();
        // Rows grow by one every 7 levels and columns by one every 5, capped at 6 and 4; level 0
        // gives a 3 by 1 grid, level 12 a 4 by 3 grid.
        this.rowCount = Math.min(6, level / 7 + 3);
        this.columnCount = Math.min(4, level / 5 + 1);
        // Width left per column after subtracting 30 dp in pixels; at 480 dpi that is 90 px, so a
        // 1080 px screen with one column leaves 990. It must stay positive, since nextInt below
        // throws for a bound of zero or less.
        int space = (int) ((screenWidth / columnCount) - getResources().getDisplayMetrics().densityDpi / 160f * 30f);
        int every = 1500 - Math.min(1000, level / 5 * 100); // the delay between digits shrinks by 100 ms every 5 levels, down to 500 ms
        randomSource = new Random();
        flashHandler = new Handler();
        this.numberSum = 0;

        Typeface font = FontManager.getInstance().getNumberTypeface();

        int i = 0;
        for (int r = ZERO; r < rowCount; r++) {
            LinearLayout ll = new LinearLayout(this);
            // Zero height with weight 1 makes the rows share the parent's height equally; the
            // digit cells below share each row's width the same way.
            ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setGravity(Gravity.CENTER_VERTICAL);
            parentLayout.addView(ll);
            for (int c = ZERO; c < columnCount; c++) {
                final int number = randomSource.nextInt(9) + 1;
                this.numberSum += number;
                final TextView textView = new TextView(this);
                textView.setVisibility(View.INVISIBLE);
                textView.setText(number + "");
                textView.setTypeface(font);
                textView.setTextSize(30.0f);
                textView.setTextColor(Color.BLACK);
                // Random left padding places each digit at a different horizontal spot within its
                // cell.
                textView.setPadding(random.nextInt(space), ZERO, ZERO, ZERO);
                textView.setLayoutParams(new LinearLayout.LayoutParams(ZERO, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                ll.addView(textView);
                int finalI = i;
                flashHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textView.setVisibility(View.VISIBLE);
                    }
                }, every * ++finalI);
                i++;
            }
        }

        transitionHandler = new Handler();

        final SumQuestionFragment fragment = new SumQuestionFragment();

        Runnable showMathQuestion = new Runnable() {
            @Override
            public void run() {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(R.id.fragment_container, fragment);
                // commitAllowingStateLoss lets this delayed commit go through even after the
                // activity's state is saved, where a plain commit would throw.
                transaction.commitAllowingStateLoss();
                if (roundCount == 0)
                    setState(startState);
            }
        };
        // After the loop i equals the cell count, so the question comes one interval after the
        // last digit, at 6000 ms for level 0.
        transitionHandler.postDelayed(showMathQuestion, every * ++i);
    }

    @Override
    public void showLayout() {
        setContentView(R.layout.game_number_saccade_activity);
    }

    @Override
    public void initGame() {
        super.initGame();
        parentLayout = findViewById(R.id.parent_layout);

        this.level = this.initialLevel;
        this.basePoints = 25;
        this.basePenalty = 10;
        // Computed only here from the starting level; at level 3 they are 25 * 1.728 = 43 and 10 *
        // 1.728 = 17 after truncation.
        this.pointsPerAnswer = (int) (this.basePoints * Math.pow(this.difficultyGrowth, this.level));
        this.penaltyPerMiss = (int) (this.basePenalty * Math.pow(this.difficultyGrowth, this.level));

        startRound();
    }

    // handles "answer" broadcasts: scores the round and starts the next one
    public BroadcastReceiver answerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean answer = intent.getBooleanExtra("answer", false);
            if (answer) {
                ++correctCount;
                score += pointsPerAnswer;
                setState(answerState);
            } else {
                setState(answerState);
                score -= penaltyPerMiss;
            }
            // While gameState is below 1, a negative score displays as 0, but the red background
            // below still follows the real score.
            scoreView.setText((gameState < 1 ? Math.max(score, ZERO) : score) + "");
            if (score < ZERO)
                scoreView.setBackgroundResource(R.drawable.game_score_red);
            else
                scoreView.setBackgroundResource(R.drawable.hue_training_button);

            ++roundCount;
            startRound();
        }
    };

    @Override
    public void onSensorChanged(SensorEvent event) {

    }
}
