/*
 * Builds a square colour grid for hue training. onGameStart parses the first colorCube resource
 * entry into colours, sizes the grid from the level, picks a random blank cell and hands these to
 * a ColorGridAdapter. It then builds five lists of colour pairs whose indices lie 5 down to 1
 * apart, chooses one list by level and takes a random pair as firstColor and secondColor. A
 * CountDownTimer rebuilds the adapter from these fields every second, so field changes made after
 * the first adapter reach the grid on the next tick; onDestroy cancels that timer.
 */
package com.dalbenex.eyecareplus.game.hue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.SensorEvent;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.core.ui.game.BaseGameActivity;
import app.core.ui.game.hue.ColorGridAdapter;
import app.core.ui.game.hue.ColorPair;
import com.dalbenex.eyecareplus.util.FontManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.testtraining.HintStartActivity;
import com.dalbenex.eyecareplus.apiservice.AppItem;

import ext.widget.grid.listener.GridViewListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jess.com.ui.TwoWayGridView;

public class HueTrainingActivity extends BaseGameActivity {
    public int correctAnswers = 0;
    public int level = 0;
    public int stage = 1;
    /**
     * Side length of the grid, from 2 to 8 once onGameStart has run.
     */
    public int gridSize = 2;
    public int levelNumber = 1;
    public TwoWayGridView gv;
    /**
     * Round length, used both as the countdown value and as the timer's total.
     */
    public int timeLimitMs = 20000;
    public Intent nextIntent;
    public ColorGridAdapter adapter = null;
    public int firstColor, secondColor;
    /**
     * Colour pairs grouped by how far apart their indices are in the parsed colour array, from 5
     * down to 1.
     */
    public List<ColorPair> pairsStep5, pairsStep4, pairsStep3, pairsStep2, pairsStep1;
    public ColorPair currentPair;
    public List<ColorPair> pairs;
    public Random random;
    public Random rand;
    public int blankPosition;
    public int startPairIndex;
    public Typeface mUniViewFont;
    public TextView scoreLabel;
    /**
     * Divisor of getAccuracy; when it is zero, the accuracy is 0.
     */
    public int totalRounds;
    public int userScore = 0;
    public double scoreMultiplier = 1.2;
    public int pointsForHit;
    public int pointsForMiss;
    private CountDownTimer hueTimer;

    @Override
    public AppItem getGameType() {
        return AppItem.HUE_ARRANGEMENT;
    }

    @Override
    public int getNumCorrect() {
        return correctAnswers;
    }

    @Override
    public int getAccuracy() {
        return totalRounds == 0 ? 0 : (int) ((double) correctAnswers / (double) totalRounds * 100);
    }

    @Override
    public int getScore() {
        return userScore;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void setLayout() {
        setContentView(R.layout.hue_training);
    }

    @Override
    public void onGameStart() {
        super.onGameStart();
        level = (int) currentLevel;

        // Example: level 3 gives baseHitPoints * 1.2^3, about 1.73 times the base, truncated to
        // int.
        pointsForHit = (int) (baseHitPoints * Math.pow(scoreMultiplier, level));
        pointsForMiss = (int) (baseMissPoints * Math.pow(scoreMultiplier, level));

        countdownMs = timeLimitMs;
        // Cycles over 8 levels: level 3 gives 3 % 8 + 1 = 4, level 7 gives 8, and level 8 falls
        // back to 2.
        gridSize = (level % 8 == 0 ? 2 : level % 8 + 1);
        scoreLabel = (TextView) findViewById(R.id.game_score);
        mUniViewFont = FontManager.getInstance().getTypeface();
        scoreLabel.setTypeface(mUniViewFont);
        String[] colorCubes = getResources().getStringArray(R.array.colorCube);
        // Only the first entry is parsed, and Color.parseColor throws IllegalArgumentException on
        // a colour string it cannot read. The pair loops below read up to index 87, so this entry
        // must hold at least 88 colours.
        String[] colors = colorCubes[0].split(",");
        final int[] result = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            result[i] = Color.parseColor(colors[i]);
        }
        rand = new Random();

        // Index of the blank cell, from 0 to gridSize * gridSize - 1.
        blankPosition = rand.nextInt(gridSize * gridSize);
        // firstColor and secondColor still hold their earlier values at this point; the pair
        // chosen further down reaches the grid only through the timer's rebuilds.
        adapter = new ColorGridAdapter(this, gridSize, result, firstColor, secondColor, blankPosition);
        gv = (TwoWayGridView) findViewById(R.id.gvMain);
        gv.setAdapter(adapter);

        final int height = gv.getHeight();
        final int width = gv.getWidth();
        // The grid is rebuilt every second for 20 s, using the current field values. Cell size
        // comes from the view size at each tick, for example 800 / 4 = 200.
        hueTimer = new CountDownTimer(timeLimitMs, 1000) {
            @Override
            public void onTick(long l) {
                adapter = new ColorGridAdapter(HueTrainingActivity.this,
                        gridSize, result, firstColor, secondColor, blankPosition);
                gv.setNumRows(gridSize);
                gv.setNumColumns(gridSize);
                gv.setRowHeight(gv.getHeight() / gridSize);
                gv.setColumnWidth(gv.getWidth() / gridSize);
                gv.setAdapter(adapter);
                gv.invalidate();
            }

            @Override
            public void onFinish() {
            }
        }.start();

        // At levelNumber 41, the hint screen is started and this activity finishes. Otherwise, an
        // intent for another round of this activity is only prepared, not started.
        if (levelNumber == 41) {
            nextIntent = new Intent(this, HintStartActivity.class);
            startActivity(nextIntent);
            finish();
        } else {
            nextIntent = new Intent(this, HueTrainingActivity.class);
        }

        // A grid of 8 is kept only with levelNumber 41. Otherwise, unless stage is 5, it drops to
        // 2 and the blank cell is drawn again within the smaller range.
        if (gridSize == 8 && levelNumber == 41) {
            if (timeLimitMs >= 3000) {
                gridSize = 8;
            }
        } else if (gridSize == 8 && stage != 5) {
            gridSize = 2;
            blankPosition = rand.nextInt(gridSize * gridSize);
        }

        pairsStep5 = new ArrayList<ColorPair>();
        pairsStep4 = new ArrayList<ColorPair>();
        pairsStep3 = new ArrayList<ColorPair>();
        pairsStep2 = new ArrayList<ColorPair>();
        pairsStep1 = new ArrayList<ColorPair>();

        // Each loop pairs colours a fixed index distance apart; the index only advances
        // inside the pair expression and jumps over a few fixed positions.
        for (int f = 0; f <= 83; ) {
            if (f == 20) {
                f = 22;
            } else if (f == 42) {
                f = 44;
            } else if (f == 64) {
                f = 66;
            }
            // result[f] is read before f += 4 runs, so the pair is (f, f + 4) and the loop
            // continues from f + 4. Trace: 0, 4, ..., 20 jumps to 22, so later pairs start at 22,
            // 26 and so on.
            pairsStep4.add(new ColorPair(result[f], result[f += 4]));
        }

        for (int f = 0; f <= 84; ) {
            if (f == 21) {
                f = 22;
            } else if (f == 43) {
                f = 44;
            } else if (f == 65) {
                f = 66;
            }
            pairsStep3.add(new ColorPair(result[f], result[f += 3]));

        }

        for (int f = 0; f <= 85; ) {
            if (f == 20) {
                f = 22;
            } else if (f == 22) {
                f = 24;
            } else if (f == 42) {
                f = 44;
            } else if (f == 64) {
                f = 66;
            }
            pairsStep2.add(new ColorPair(result[f], result[f += 2]));

        }

        for (int f = 0; f <= 86; ) {
            if (f == 21) {
                f = 22;
            } else if (f == 43) {
                f = 44;
            } else if (f == 65) {
                f = 66;
            }
            // ++f reads the next index and advances f. With the jumps at 21, 43 and 65, the last
            // pair is (86, 87).
            pairsStep1.add(new ColorPair(result[f], result[++f]));

        }

        for (int f = 0; f <= 81; ) {
            if (f == 20) {
                f = 22;
            } else if (f == 22) {
                f = 24;
            } else if (f == 42) {
                f = 44;
            } else if (f == 64) {
                f = 66;
            }
            // This loop yields exactly 16 pairs, starting at 0, 5, 10, 15, 22 and so on up to 81.
            // That count is the bound used below for levels below 7.
            pairsStep5.add(new ColorPair(result[f], result[f += 5]));

        }

        // Every 7 levels the step shrinks from 5 to 1, so the two colours lie closer together.
        pairs = level < 7 ? pairsStep5 : level < 14 ? pairsStep4 : level < 21 ? pairsStep3 : level < 28 ? pairsStep2 : pairsStep1;

        // The start pair is drawn uniformly from the chosen list; levels 0 to 6 draw an index from
        // 0 to 15 of the 16 pairs.
        random = new Random();
        startPairIndex = random.nextInt(pairs.size());
        currentPair = pairs.get(startPairIndex);
        firstColor = currentPair.firstColor;
        secondColor = currentPair.secondColor;

        gv.p = new GridViewListener() {
        };
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Stops the ticks, which would otherwise keep replacing the adapter after the activity is
        // destroyed.
        if (hueTimer != null) {
            hueTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getDurationSeconds() {
        // Overrides the base class's duration with 41 seconds, while the grid timer itself runs
        // for timeLimitMs.
        return 41;
    }
}
