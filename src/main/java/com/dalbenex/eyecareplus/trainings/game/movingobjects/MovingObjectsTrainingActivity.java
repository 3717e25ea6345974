/*
 * Runs one round of the moving-objects training. onSetupRound picks a symbol index from a range
 * that alternates between rounds and narrows min and max to that symbol's group. It draws the
 * symbol on a button and slides it off-screen to off-screen over the current duration, adding a
 * rotation for most groups. A Handler starts the answer activity 150 ms after the animation time,
 * passing the index, duration, miss count, sound count and group range. cancelPendingLaunch drops
 * that pending start.
 */
package com.dalbenex.eyecareplus.trainings.game.movingobjects;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.component.ProgressButton;
import com.dalbenex.eyecareplus.trainings.TrainingActivityBase;

import java.util.Random;

public class MovingObjectsTrainingActivity extends TrainingActivityBase {

    /**
     * While true, the pending task does not open the answer screen.
     */
    boolean finished = false;
    private Handler handler;
    private Runnable launchTask;
    private Point startPoint;
    private Point endPoint;

    private int roundCounter = 0;
    /**
     * Static, so the count persists across the new activity instances created for each round.
     */
    private static int roundsStarted = 0;

    int duration;
    int falseAnswerCount;
    int soundCount;
    int maxNumber;
    int minNumber;

    private ProgressButton progressButton;


    /**
     * Scales the bitmap to width by height with filtering and sets it as the button's left
     * compound drawable, with the same padding on all four sides.
     */
    public void drawScaledBitmap(Bitmap bitmap, Button answerButton, int width, int height, int padding) {
        Canvas canvas = new Canvas();
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(scaledBitmap, 0, 0, paint);
        paint.setColor(Color.BLACK);
        canvas.drawRect(0, 0, 100, 100, paint);
        Drawable background = new BitmapDrawable(scaledBitmap);
        answerButton.setCompoundDrawablesWithIntrinsicBounds(background, null, null, null);
        answerButton.setPadding(padding, padding, padding, padding);
    }

    /**
     * Indices from 23 on become text in the given color; lower ones become the scaled bitmap.
     */
    public void applyAnswerImage(Bitmap bitmap, Button answerButton, int indexNumber, String[] imageNames,
                                      int textColor, int width, int height, int paddingValue) {
        // Indices from 23 on are text symbols, the ones below are images
        if (indexNumber >= 23) {
            applyAnswerText(answerButton, indexNumber, imageNames, textColor);
        } else {
            drawScaledBitmap(bitmap, answerButton, width, height, paddingValue);
        }
    }

    public void applyAnswerText(Button answerButton, int indexNumber, String[] imageNames, int textColor) {
        answerButton.setText(imageNames[indexNumber]);
        answerButton.setTextColor(textColor);
        answerButton.setTextSize(50.f);
    }


    @Override
    public AppItem getAppItem() {
        return AppItem.MOVING_OBJECT;
    }

    @Override
    protected void applyLayout() {
        setContentView(R.layout.activity_training_moving_objects);
    }

    @Override
    protected void onSetupRound() {
        String[] imageNames = getResources().getStringArray(R.array.imageNames);
        Button button = (Button) findViewById(R.id.movingButton);
        progressButton = (ProgressButton) findViewById(R.id.progress_control);
        progressButton.setVisibility(View.GONE);
        final Random random = new Random();
        // Post-increment gives this round the count before it; the first round (0) and other even
        // rounds draw from 9 to the last index, and odd rounds draw from 1 to 8.
        this.roundCounter = roundsStarted++;
        if (this.roundCounter % 2 == 1) {
            this.maxNumber = 8;
            this.minNumber = 1;
        }
        else {
            this.minNumber = 9;
            this.maxNumber = imageNames.length - 1;
        }
        // Inclusive draw, e.g. min 1 and max 8 gives nextInt(8) in 0..7 plus 1, so 1..8.
        final int indexNumber = random.nextInt(maxNumber - minNumber + 1) + minNumber;

        // Narrow the range of wrong answers to the group the chosen symbol belongs to
        if (indexNumber >= 1 && indexNumber <= 4) {
            this.maxNumber = 4;
            this.minNumber = 1;
        }

        if (indexNumber >= 5 && indexNumber <= 8) {
            this.maxNumber = 8;
            this.minNumber = 5;
        }


        if (indexNumber >= 9 && indexNumber <= 22) {
            this.maxNumber = 22;
            this.minNumber = 9;
        }

        if (indexNumber >= 23 && indexNumber <= 48) {
            this.maxNumber = 48;
            this.minNumber = 23;
        }

        // Indices 49 to 57 get the range 49..56, and indices above 57 match no group and keep the
        // range from 9 to the last index.
        if (indexNumber >= 49 && indexNumber <= 57) {
            this.maxNumber = 56;
            this.minNumber = 49;
        }


        Context context = getApplicationContext();
        // Uses the plain drawable name; the answer screen loads the "_answer" variant.
        int imageResId = context.getResources().getIdentifier(imageNames[indexNumber], "drawable",
                context.getPackageName());
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageResId);

        // Width and height come from the same dimension, so the image is square.
        applyAnswerImage(bitmap, button, indexNumber, imageNames, Color.BLACK,
                (int) getResources().getDimension(R.dimen.movingObjectsImageSize),
                (int) getResources().getDimension(R.dimen.movingObjectsImageSize),
                (int) getResources().getDimension(R.dimen.movingObjectsPaddingLeft));

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Starts 500 px left of the screen and ends 100 px past the right edge; y is in [0, 2/3 of
        // height), e.g. height 1800 gives 0..1199.
        startPoint = new Point();
        endPoint = new Point();
        startPoint.x = - 500;
        startPoint.y = random.nextInt(height * 2 / 3);
        endPoint.x = width + 100;
        endPoint.y = random.nextInt(height * 2 / 3);

        Intent intent = getIntent();

        // The first round, with no extras, lasts 2000 ms.
        duration = intent.getIntExtra("duration", 2000);
        falseAnswerCount = intent.getIntExtra("falseAnswerCount", 0);

        soundCount = intent.getIntExtra("soundCount", soundCount);


        AnimationSet animSet = new AnimationSet(true);

        // One turn from -10 to 360 degrees around the pivot (20, 50) px, over the same duration as
        // the slide.
        RotateAnimation ranim = new RotateAnimation(-10, 360, 20, 50);
        ranim.setFillAfter(true);
        ranim.setRepeatCount(0);

        ranim.setDuration(duration);

        animSet.addAnimation(ranim);

        final TranslateAnimation ta;

        // nextInt() can be negative; % 2 gives 0 for even values of either sign, so each direction
        // is picked about half the time.
        if (random.nextInt() % 2 == 0) {
            ta = new TranslateAnimation(startPoint.x, endPoint.x, startPoint.y, endPoint.y);
        } else {
            ta = new TranslateAnimation(endPoint.x, startPoint.x, endPoint.y, startPoint.y);
        }

        ta.setDuration(duration);
        ta.setRepeatMode(Animation.RESTART);
        ta.setFillAfter(true);

        animSet.addAnimation(ta);

        animSet.setFillAfter(true);

        // Symbols of the first two groups only move, the others also rotate
        if (maxNumber == 4 || maxNumber == 8) {
            // maxNumber is 4 or 8 only after narrowing for indices 1 to 8, so only those symbols
            // skip the rotation.
            button.startAnimation(ta);
        }
        else  {
            button.setAnimation(animSet);
        }


        // The extras carry the narrowed range, so the answer screen draws wrong answers from the
        // symbol's own group.
        handler = new Handler();
        launchTask = new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(MovingObjectsTrainingActivity.this, MovingObjectsAnswerActivity.class);
                i.putExtra("index", indexNumber);
                i.putExtra("duration", duration);
                i.putExtra("falseAnswerCount", falseAnswerCount);
                i.putExtra("soundCount", soundCount);
                i.putExtra("maxNumber", maxNumber);
                i.putExtra("minNumber", minNumber);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (!finished) {
                    startActivity(i);
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    finish();
                }
            }
        };
        // The extra 150 ms lets the animation finish before the screen switches.
        handler.postDelayed(launchTask, duration + 150);
    }

    @Override
    protected void cancelPendingLaunch() {
        // Removing every callback and message also drops launchTask, and clearing the handler
        // makes repeated calls do nothing.
        super.cancelPendingLaunch();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

}
