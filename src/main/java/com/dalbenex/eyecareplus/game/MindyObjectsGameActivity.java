/*
 * Runs a direction-matching eye game: four slots around a center image show the four orientations
 * of either an E chart or a Landolt ring, and the player taps the slot whose drawable matches the
 * center one. initGame sets up the level, scaled points, accelerometer check, side slide-in
 * animations and symbol set, then starts the first round. Each nextRound shuffles the shared
 * drawable list onto the slots and picks a target. onClick scores the tap, locks the slots and
 * posts the next round after 1200 ms through handler. stopGame clears both handlers and the sensor
 * listener, and the getters report the counters onClick keeps.
 */
package com.dalbenex.eyecareplus.game;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParser;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MindyObjectsGameActivity extends BaseGameActivity implements View.OnClickListener {

    /**
     * score may go below zero; the two point values are set once in initGame from the level and
     * stay fixed for the whole game.
     */
    public int score = 0, pointsPerHit, pointsPerMiss, totalAttempts;
    /**
     * Growth factor per level: points are the base value times 1.2 to the power of the level.
     */
    public double scaleFactor = 1.2;
    public int correctCount = 0;
    public ImageView topImage, leftImage, rightImage, bottomImage, centerImage;
    public ImageView leftAnimOne, leftAnimTwo, leftAnimThree;
    public ImageView rightAnimOne, rightAnimTwo, rightAnimThree;
    public LinearLayout controlsLayout;
    public RelativeLayout.LayoutParams targetLayoutParams;
    public int level = 0;
    /**
     * nextRound fills slot i with drawable i, so every drawable list must have no more entries
     * than there are slots.
     */
    public List<ImageView> chartSlots = new ArrayList<>();
    public List<Drawable> eChartDrawables = new ArrayList<>();
    public List<Drawable> landoltDrawables = new ArrayList<>();
    /**
     * Refers to one of the two lists above rather than a copy, so shuffling it reorders that list
     * in place.
     */
    public List<Drawable> currentDrawables = new ArrayList<>();
    /**
     * The same Drawable object as one slot's background; onClick finds the right slot by reference
     * equality with the center's background.
     */
    public Drawable targetDrawable;
    public Random random;
    public int delayMs = 2500;
    public Handler handler;
    public Handler secondaryHandler;
    public Runnable nextRoundRunnable;
    public Runnable revealSecondRunnable;
    public Runnable revealThirdRunnable;

    public SensorManager sensorManager;
    public Sensor accelerometer;
    public float tiltX;
    public float tiltY;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.game_mindy_objects_activity);
    }

    @Override
    public void initGame() {
        super.initGame();

        level = startLevel;
        // Truncated to int: with hitPoints 10 at level 2, 10 × 1.44 = 14.4 gives 14.
        pointsPerHit = (int) (hitPoints * Math.pow(scaleFactor, level));
        pointsPerMiss = (int) (missPoints * Math.pow(scaleFactor, level));

        controlsLayout = (LinearLayout) findViewById(R.id.controls);
        controlsLayout.setBackgroundColor(Color.TRANSPARENT);

        // get an instance of the SensorManager
        sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The listener is removed again in onSensorChanged the first time the tilt check fires, or
        // in stopGame.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);

        topImage = (ImageView) findViewById(R.id.img_top);
        leftImage = (ImageView) findViewById(R.id.img_left);
        rightImage = (ImageView) findViewById(R.id.img_right);
        bottomImage = (ImageView) findViewById(R.id.img_bottom);
        centerImage = (ImageView) findViewById(R.id.img_center);

        leftAnimOne = (ImageView) findViewById(R.id.choose_direction_anim_left_one);
        leftAnimTwo = (ImageView) findViewById(R.id.choose_direction_anim_left_two);
        leftAnimThree = (ImageView) findViewById(R.id.choose_direction_anim_left_three);
        rightAnimOne = (ImageView) findViewById(R.id.choose_direction_anim_right_one);
        rightAnimTwo = (ImageView) findViewById(R.id.choose_direction_anim_right_two);
        rightAnimThree = (ImageView) findViewById(R.id.choose_direction_anim_right_three);


        // Software layer so the Picture-based drawable made from the SVG is drawn; the same setup
        // repeats for the five other side images.
        leftAnimOne.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        SVG svgDrawable = SVGParser.getSVGFromResource(getResources(), R.raw.mindy_objects_left_anim_1);
        leftAnimOne.setImageDrawable(svgDrawable.createPictureDrawable());

        leftAnimTwo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        SVG svgDrawable2 = SVGParser.getSVGFromResource(getResources(), R.raw.mindy_objects_left_anim_2);
        leftAnimTwo.setImageDrawable(svgDrawable2.createPictureDrawable());

        leftAnimThree.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        SVG svgDrawable3 = SVGParser.getSVGFromResource(getResources(), R.raw.mindy_objects_left_anim_3);
        leftAnimThree.setImageDrawable(svgDrawable3.createPictureDrawable());

        rightAnimOne.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        SVG svgDrawable4 = SVGParser.getSVGFromResource(getResources(), R.raw.mindy_objects_right_anim_1);
        rightAnimOne.setImageDrawable(svgDrawable4.createPictureDrawable());

        rightAnimTwo.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        SVG svgDrawable5 = SVGParser.getSVGFromResource(getResources(), R.raw.mindy_objects_right_anim_2);
        rightAnimTwo.setImageDrawable(svgDrawable5.createPictureDrawable());

        rightAnimThree.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        SVG svgDrawable6 = SVGParser.getSVGFromResource(getResources(), R.raw.mindy_objects_right_anim_3);
        rightAnimThree.setImageDrawable(svgDrawable6.createPictureDrawable());

        random = new Random();
        handler = new Handler();
        secondaryHandler = new Handler();

        // Added in the same direction order as the drawable lists below, though the shuffle in
        // nextRound breaks any pairing between them.
        chartSlots.add(bottomImage);
        chartSlots.add(topImage);
        chartSlots.add(leftImage);
        chartSlots.add(rightImage);

        eChartDrawables.add(getResources().getDrawable(R.drawable.e_chart_bottom, null));
        eChartDrawables.add(getResources().getDrawable(R.drawable.e_chart_top, null));
        eChartDrawables.add(getResources().getDrawable(R.drawable.e_chart_left, null));
        eChartDrawables.add(getResources().getDrawable(R.drawable.e_chart_right, null));

        landoltDrawables.add(getResources().getDrawable(R.drawable.landolt_bottom, null));
        landoltDrawables.add(getResources().getDrawable(R.drawable.landolt_top, null));
        landoltDrawables.add(getResources().getDrawable(R.drawable.landolt_left, null));
        landoltDrawables.add(getResources().getDrawable(R.drawable.landolt_right, null));

        // Offsets are in pixels from each view's laid-out place. Left images move 70 px right.
        // Right images start 90% of the screen width over and come in to 10 px. The third pair
        // runs a shorter 500 ms piece that starts 500 ms late, and fill-after keeps every image at
        // its end position.
        TranslateAnimation animLeftOne = new TranslateAnimation(0, 70, 0, 0);
        TranslateAnimation animLeftTwo = new TranslateAnimation(0, 70, 0, 0);
        TranslateAnimation animLeftThree = new TranslateAnimation(0, 70, 0, 0);

        TranslateAnimation animRightOne = new TranslateAnimation(screenWidth - (screenWidth/10), 10, 0, 0);
        TranslateAnimation animRightTwo = new TranslateAnimation(screenWidth - (screenWidth/10), 10, 0, 0);
        TranslateAnimation animRightThree  = new TranslateAnimation(screenWidth - (screenWidth/10), 10, 0, 0);

        leftAnimOne.setVisibility(View.VISIBLE);
        leftAnimOne.startAnimation(animLeftOne);

        rightAnimOne.setVisibility(View.VISIBLE);
        rightAnimOne.startAnimation(animRightOne);

        animLeftOne.setDuration(700);
        animLeftOne.setInterpolator(new DecelerateInterpolator());
        animLeftOne.setFillAfter(true);

        animLeftTwo.setDuration(700);
        animLeftTwo.setInterpolator(new DecelerateInterpolator());
        animLeftTwo.setFillAfter(true);

        animLeftThree.setDuration(500);
        animLeftThree.setInterpolator(new DecelerateInterpolator());
        animLeftThree.setFillAfter(true);

        animRightOne.setDuration(700);
        animRightOne.setInterpolator(new DecelerateInterpolator());
        animRightOne.setFillAfter(true);

        animRightTwo.setDuration(700);
        animRightTwo.setInterpolator(new DecelerateInterpolator());
        animRightTwo.setFillAfter(true);

        animRightThree.setDuration(500);
        animRightThree.setInterpolator(new DecelerateInterpolator());
        animRightThree.setFillAfter(true);

        animLeftTwo.setStartOffset(300);
        animRightTwo.setStartOffset(300);

        animLeftThree.setStartOffset(500);
        animRightThree.setStartOffset(500);

        // The second and third pairs become visible after 300 ms and 200 ms through handler;
        // stopGame's removeCallbacksAndMessages cancels them if it runs first.
        revealSecondRunnable = new Runnable() {
            @Override
            public void run() {
                leftAnimTwo.setVisibility(View.VISIBLE);
                rightAnimTwo.setVisibility(View.VISIBLE);
            }
        };

        handler.postDelayed(revealSecondRunnable, 300);

        revealThirdRunnable = new Runnable() {
            @Override
            public void run() {
                leftAnimThree.setVisibility(View.VISIBLE);
                rightAnimThree.setVisibility(View.VISIBLE);
            }
        };

        handler.postDelayed(revealThirdRunnable, 200);

        leftAnimTwo.startAnimation(animLeftTwo);
        rightAnimTwo.startAnimation(animRightTwo);

        leftAnimThree.startAnimation(animLeftThree);
        rightAnimThree.startAnimation(animRightThree);

        // One coin flip fixes the symbol set for the whole game.
        currentDrawables = random.nextBoolean() ? eChartDrawables : landoltDrawables;

        // Levels up to 3 get 3000 ms; above that it falls 250 ms per level from 2500 with a 1000
        // ms floor, e.g. level 5 gives 2000 and level 9 or higher gives 1000.
        if (level <= 3) {
            delayMs = 3000;
        } else {
            delayMs -= 250 * (level - 3);
            if (delayMs <= 1000) {
                delayMs = 1000;
            }
        }

        nextRound();
    }

    /**
     * Called once from initGame and then by nextRoundRunnable after each tap, so the slots are
     * refilled and re-enabled only here.
     */
    public final void nextRound() {
        // Shuffles the chosen list in place, so slot positions change from round to round.
        Collections.shuffle(currentDrawables);

        for (int i = 0; i < currentDrawables.size(); i++) {
            chartSlots.get(i).setEnabled(true);
            chartSlots.get(i).setBackground(currentDrawables.get(i));
            // Resets the tint to black; because the same drawable objects are reused every round,
            // this clears the red or green filter onClick left, including on the center image that
            // shows one of them.
            chartSlots.get(i).getBackground().setColorFilter(ContextCompat.getColor(this, R.color.md_black_1000), PorterDuff.Mode.SRC_ATOP);
            chartSlots.get(i).setOnClickListener(this);
        }

        // An element of the list itself, so the center and exactly one slot show the same Drawable
        // instance.
        targetDrawable = currentDrawables.get(random.nextInt(currentDrawables.size()));

        if (level > 9) {
            // Alpha falls 0.1 per level and the side shrinks 10 px per level: level 12 gives alpha
            // 0.8 and 90 × 90 px, level 20 (getMaxLevel) gives alpha 0 and 10 × 10 px.
            centerImage.setAlpha((20 - level) / 10.0f);
            targetLayoutParams = new RelativeLayout.LayoutParams(200-(level-1)*10,200-(level-1)*10);
            targetLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            centerImage.setLayoutParams(targetLayoutParams);
        }

        centerImage.setBackground(targetDrawable);
    }

    @Override
    public void onClick(View v) {
        // Skips taps that arrive while the activity is closing.
        if (isFinishing() || isDestroyed())
            return;

        // Reference comparison: only the slot holding the very Drawable shown in the center counts
        // as correct, and tinting it green also tints the center since both show that object.
        if (v.getBackground() != centerImage.getBackground()) {
            /*
            * Incorrect answer
            */
            score -= pointsPerMiss;
            playSound(wrongSound);

            // change target background color to red to indicate incorrect answer
            v.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.red), PorterDuff.Mode.SRC_ATOP);
            // Shakes the wrong slot for 1000 ms; Techniques supplies the animator class.
            AnimationComposer libAnimator = new AnimationComposer(Techniques.Shake, null);
            libAnimator.duration = 1000;
            libAnimator.playOn(v);
        } else {
            /*
            * Correct answer
            */
            score += pointsPerHit;
            playSound(correctSound);
            correctCount++;

            // change target background color to green to indicate correct answer
            v.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.green), PorterDuff.Mode.SRC_ATOP);
            AnimationComposer libAnimator = new AnimationComposer(Techniques.Tada, null);
            libAnimator.duration = 1000;
            libAnimator.playOn(v);
        }

        // Disabled slots ignore further taps, so only one answer counts per round until nextRound
        // enables them again.
        for (int i = 0; i < chartSlots.size(); i++) {
            chartSlots.get(i).setEnabled(false);
        }

        // A new runnable is built on every tap. handler is null after stopGame, so a late tap
        // posts nothing. The 1200 ms pause lets the color and animation feedback show before the
        // slots are redrawn.
        nextRoundRunnable = new Runnable() {
            @Override
            public void run() {
                nextRound();
            }
        };

        if (handler != null) {
            handler.postDelayed(nextRoundRunnable, 1200);
        }

        // With negativeScoreMode below 1 a negative score is shown as 0, e.g. −5 displays "0",
        // while the red background below still follows the raw score.
        String scoreString = negativeScoreMode < 1 ? "" + Math.max(score, 0) : ""+score;

        scoreText.setText(scoreString);
        if (score < 0) {
            scoreText.setBackgroundResource(R.drawable.game_score_red);
        } else {
            scoreText.setBackgroundResource(R.drawable.hue_training_button);
        }

        // Counted once per tap; getAccuracy divides by it.
        totalAttempts++;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onSensorChanged(SensorEvent event) {
        // Accelerometer readings in m/s² on the device's x and y axes. More than 5 on y with
        // positive x means gravity runs largely along the device's long axis. The first such event
        // removes the listener, so the toast appears only once.
        tiltX = event.values[0];
        tiltY = event.values[1];
        if (tiltY > 5 && tiltX > 0) {
            sensorManager.unregisterListener(this);
            String toastText = getResources().getString(R.string.rotate_device);
            Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public int getCorrectAnswers() {
        return correctCount;
    }

    @Override
    public int getAccuracy() {
        // Avoids dividing by zero before any tap.
        if (totalAttempts == 0)
            return 0;

        // Percentage truncated toward zero: 2 correct out of 3 attempts gives 66.
        return (int) (correctCount*1.0/totalAttempts*100);
    }

    @Override
    public AppItem getAppItem() {
        return AppItem.MINDY_OBJECTS;
    }

    @Override
    public int getScore() {
        return score;
    }

    @Override
    public void stopGame() {
        // Cancels every pending runnable on both handlers, including the next round and the reveal
        // steps. It then nulls both handlers, which onClick checks before posting. It also
        // detaches the sensor listener if the tilt check has not already done so.
        super.stopGame();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (secondaryHandler != null) {
            secondaryHandler.removeCallbacksAndMessages(null);
            secondaryHandler = null;
        }

        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public int getMaxLevel() {
        // Highest level; nextRound's size and alpha formulas reach 10 px and 0 at this value.
        return 20;
    }
}
