/*
 * Runs a timed pattern round: a picture sits at the screen centre and nested stroked rectangles
 * appear around it one at a time, after which a ResultFragment is shown. setupGame derives points,
 * spacing, the rectangle count gridCols and the reveal interval gridOffset from the level, and
 * loads up to six half-size pictures. onFrame turns the elapsed round time into tapCount, which
 * drawFrame uses as the number of rectangles to draw. Answers arrive as local broadcasts with the
 * action "answer", registered only between onResume and onPause. The receiver scores each one and
 * then either shows the result again or restarts the round with fresh colours and picture order.
 */
package com.dalbenex.eyecareplus.game.gp;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.SensorEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.game.ScoredGameActivity;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.ResourceKeyFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GrowingPatternsGameActivity extends ScoredGameActivity {

    public static final int DEFAULT_ID = 0;

    /**
     * Rectangle geometry in pixels; cellSize and the spacings are reassigned in setupGame and
     * onConfigurationChanged, so these starting values only feed that rescaling.
     */
    public int cellSize = 70;
    public int spacingX = 50;
    public int spacingY = 60;
    public int[] colors = new int[2];
    /**
     * Milliseconds between one rectangle and the next; onFrame divides roundTime by it, so it must
     * stay above zero.
     */
    public int gridOffset = 1200;
    public int tries = 0;
    public int mistakes = 0;
    public int userScore = 0;
    /**
     * Base of the per-level growth of pointsForHit and pointsForMiss.
     */
    public double scoreMultiplier = 1.2;
    /**
     * Both are counted by the receiver, and getAccuracy divides the first by the second.
     */
    public int correctAnswers = 0;
    public int totalAttempts = 0;
    public Map<String, Bitmap> bitmapMap = new HashMap<String, Bitmap>();
    public Random random;
    public int centerX;
    public int centerY;
    public Bitmap pictureBitmap;
    public List<String> ImageNames;
    public boolean comeantimer = true;
    public boolean timereachezero = true;

    public String includedPicture;
    public ArrayList<String> names1;
    public int gridCols;
    public int level;
    public int pointsForHit;
    public int pointsForMiss;
    public int patternColor;

    @Override
    public void setupGame() {
        super.setupGame();
        Resources res = getResources();
        ImageNames = Arrays.asList(res.getStringArray(res.getIdentifier("images", "array", getPackageName())));


        // From level 25 on, the exponent and the row and column steps start again from zero, as
        // level - 25. Example, level 12: points are base * 1.2^12, rotationY = 11 % 5 = 1 and
        // gridRows = 11 / 5 = 2. Level 25 gives exponent 0, rotationY = -1 and gridRows = 0,
        // because Java's % and / keep the sign and round toward zero.
        level = (int) currentLevel;
        int rotationY;
        int gridRows;
        if (level >= 25) {
            gridRows = level - 25;
            pointsForHit = (int) (baseHitPoints * Math.pow(scoreMultiplier, gridRows));
            pointsForMiss = (int) (baseMissPoints * Math.pow(scoreMultiplier, gridRows));
            rotationY = (int) ((gridRows - 1) % 5);
            gridRows = (int) ((gridRows - 1) / 5);
        } else {
            pointsForHit = (int) (baseHitPoints * Math.pow(scoreMultiplier, level));
            pointsForMiss = (int) (baseMissPoints * Math.pow(scoreMultiplier, level));
            rotationY = (int) ((level - 1) % 5);
            gridRows = (int) ((level - 1) / 5);
        }

        frameDelay = 40;
        // Example: a view 1080 wide gives centerX 540 and cellSize 108.
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        cellSize = viewWidth / 10;

        random = new Random();
        // Two fixed colour pairs; drawFrame alternates colors[0] and colors[1] by rectangle index.
        if (random.nextBoolean()) {
            colors[0] = 0xffffEB3B;
            colors[1] = 0xff2196F3;
        } else {
            colors[0] = 0xfff44336;
            colors[1] = 0xff4CAF50;
        }

        spacingX = ResourceKeyFactory.scale(spacingX, gridRows, 5, spacingX);
        spacingY = ResourceKeyFactory.scale(gridRows, spacingY, 5, spacingY);
        // How many spacingX steps fit between the cell's edge and the left border: with centerX
        // 540, cellSize 108 and spacingX 50, (540 - 54) / 50 = 9. A spacingX of zero would throw
        // here.
        gridCols = (centerX - cellSize / 2) / spacingX;
        // The last rectangle, k = gridCols, is drawn in colors[gridCols % 2], so this takes the
        // colour the final rectangle has with the pair picked above.
        patternColor = (gridCols % 2 == 0) ? colors[0] : colors[1];
        gridOffset = ResourceKeyFactory.scale(rotationY, gridOffset, 5, gridOffset);

        random = new Random();

        // Six draws are made with replacement, and a repeated name overwrites its map entry, so
        // bitmapMap ends up with 1 to 6 bitmaps. The names array needs at least one entry,
        // because nextInt(0) throws.
        for (int i = 0; i < 6; i++) {
            int num = random.nextInt(ImageNames.size());
            Bitmap bitmap = ((BitmapDrawable) AppConfig.getInstance().getDrawable(ImageNames.get(num))).getBitmap();
            bitmapMap.put(ImageNames.get(num), Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true));
        }
        // names1 fixes an order over the loaded names; drawFrame shows whichever comes first, and
        // the receiver shuffles it for each new round.
        names1 = new ArrayList<String>();
        names1.addAll(bitmapMap.keySet());
    }

    @Override
    public void onGameStart() {
        super.onGameStart();
    }

    /**
     * A round: one more rectangle every gridOffset ms, up to gridCols; when the last one has been
     * shown as long, the question comes.
     */
    @Override
    public void onFrame() {
        // Example: gridOffset 1200 and roundTime 3000 give 3000 / 1200 + 1 = 3 rectangles. The
        // clamp keeps tapCount at gridCols when showResult is called.
        tapCount = (int) (roundTime / gridOffset) + 1;
        if (tapCount > gridCols) {
            tapCount = gridCols;
            showResult();
        }
    }

    /**
     * The round's picture in the middle and the rectangles shown so far around it, rectangle k in
     * colors[k % 2], so the last one has the pattern colour.
     */
    @Override
    public void drawFrame(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        // names1 holds at least one name whenever setupGame found a non-empty names array.
        Bitmap picture = bitmapMap.get(names1.get(0));
        canvas.drawBitmap(picture, centerX - picture.getWidth() / 2, centerY - picture.getHeight() / 2, null);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(14);
        for (int k = 1; k <= tapCount; k++) {
            paint.setColor(colors[k % 2]);
            // Rectangle k reaches spacingX * k beyond the cell sideways and spacingY * k up and
            // down, so each rectangle encloses the one before it.
            canvas.drawRect(centerX - cellSize / 2 - spacingX * k, centerY - cellSize / 2 - spacingY * k,
                    centerX + cellSize / 2 + spacingX * k, centerY + cellSize / 2 + spacingY * k, paint);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public AppItem getGameType() {
        return AppItem.FOCUS_CHECK;
    }

    @Override
    public int getNumCorrect() {
        return correctAnswers;
    }

    @Override
    public int getAccuracy() {
        // Percentage truncated toward zero, for example 2 of 3 gives 66; zero attempts give 0
        // instead of dividing by zero.
        return totalAttempts == 0 ? 0 : (int) ((double) correctAnswers / (double) totalAttempts * 100);
    }

    @Override
    public int getScore() {
        return userScore;
    }

    @Override
    public int getDurationSeconds() {
        // Length in seconds reported through the base class's duration hook.
        return 30;
    }

    public int roundsPlayed = 0;

    public BroadcastReceiver bReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as a wrong answer.
            if (intent.getBooleanExtra("answer", false)) {
                correctAnswers++;
                userScore += pointsForHit;
                showFeedback(correctFeedback);
            } else {
                userScore -= pointsForMiss;
                showFeedback(wrongFeedback);
            }

            // The score can drop below zero, and the red background marks that state.
            scoreText.setText("" + userScore);
            if (userScore < 0) {
                scoreText.setBackgroundResource(R.drawable.game_score_red);
            } else {
                scoreText.setBackgroundResource(R.drawable.hue_training_button);
            }
            totalAttempts++;
            // Drawn before the level check, so a value is consumed even when no new round follows.
            boolean nextIncluded = random.nextBoolean();
            // From level 20 on, each answer is followed by showResult instead of a new round.
            // Below level 20, the round restarts with tapCount 0 and a new start time, so onFrame
            // counts up from one rectangle again.
            if (level >= 20) {
                showResult();
            } else {
                if (nextIncluded) {
                    colors[0] = 0xffffEB3B;
                    colors[1] = 0xff2196F3;
                } else {
                    colors[0] = 0xfff44336;
                    colors[1] = 0xff4CAF50;
                }
                Collections.shuffle(names1);
                tapCount = 0;
                tries = 0;
                roundStartMs = System.currentTimeMillis();
                roundActive = true;
            }
        }
    };

    public final void showResult() {
        roundActive = false;
        // roundsPlayed counts only rounds from level 25 on.
        if (level >= 25) {
            roundsPlayed++;
        }
        ResultFragment resultFragment = new ResultFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.fragment_container, resultFragment);
        // commitAllowingStateLoss lets the fragment be added even after the activity state has
        // been saved, where commit would throw.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Swaps which view dimension feeds each centre coordinate and sets fixed spacings.
        // gridCols is recomputed with a constant divisor of 25 rather than with the new spacing.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            centerY = viewWidth / 2;
            centerX = viewHeight / 2;
            spacingX = 30;
            spacingY = 25;
            gridCols = (centerY - cellSize / 2) / 25;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            centerY = viewHeight / 2;
            centerX = viewWidth / 2;
            spacingX = 25;
            spacingY = 30;
            gridCols = (centerX - cellSize / 2) / 25;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so answers that arrive while paused are not
        // handled.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bReciever);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(bReciever, new IntentFilter("answer"));
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
