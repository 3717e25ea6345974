/*
 * Runs one level of the hue training. It reads the level's settings from the launching Intent,
 * turns the first colorCube entry into a palette of color ints and shows it in a two-way grid
 * through ColorGridAdapter. A GameCountDownTimer and a LevelTimeoutTask both run for duration
 * milliseconds, and leaving through back or onDestroy removes the pending timeout. It then builds
 * lists of palette color pairs one to five entries apart and picks a random step-5 pair as
 * currentPair.
 */
package com.dalbenex.eyecareplus.trainings.hue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jess.com.ui.TwoWayGridView;

public class HueTrainingActivity extends Activity {
    TextView timeText;
    TextView scoreText;
    TwoWayGridView gridView;
    List<ColorPair> pairsStep5;
    List<ColorPair> pairsStep4;
    List<ColorPair> pairsStep3;
    List<ColorPair> pairsStep2;
    List<ColorPair> pairsStep1;
    List<ColorPair> activePairs;
    Random random;
    Random timerRandom;
    private Intent intent;
    int cellCount;
    int targetColorIndexA;
    int targetColorIndexB;
    ColorPair currentPair;
    int randomIndex;
    int gridColumns = 9;
    int itemsInRow = 2;

    int colorStepA = 0;
    int colorStepB = 0;
    int colorStepC = 0;
    int colorStepD= 0;
    ColorGridAdapter gridAdapter = null;
    private int lives = 3;
    private int selectedCount = 0;
    private int pendingLevelTime = 0;
    int trueAnswerScore = 100;
    int falseAnswerScore = 50;
    int passNextLevelScore = 1000;
    int score = 0;
    int count = 1;
    int levelCount = 1;
    int lastScore;
    int duration=20000;

    private Handler handler;
    private Runnable timeoutRunnable;
    private CountDownTimer countDownTimer;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handler.removeCallbacks(timeoutRunnable);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the timeout here keeps it from firing once the activity is gone; a second
        // removal after onBackPressed does nothing.
        handler.removeCallbacks(timeoutRunnable);
        countDownTimer.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.hue_training);

        intent = getIntent();
        itemsInRow = intent.getIntExtra("mItemsInRow", itemsInRow);
        count = intent.getIntExtra("count", count);
        levelCount = intent.getIntExtra("levelCount", levelCount);
        trueAnswerScore = intent.getIntExtra("trueAnswerScore", trueAnswerScore);
        falseAnswerScore = intent.getIntExtra("falseAnswerScore", falseAnswerScore);
        passNextLevelScore = intent.getIntExtra("passNextLevelScore", passNextLevelScore);
        // lastScore still holds its default 0 here, so a missing score extra starts the level at
        // 0.
        score = intent.getIntExtra("score", lastScore);
        duration = intent.getIntExtra("duration", duration);
        lastScore = score;
        timeText = (TextView)findViewById(R.id.fortime);
        scoreText = (TextView)findViewById(R.id.forscore);
        scoreText.setText(String.valueOf(score));

        String [] colors = getResources().getStringArray(R.array.colorCube);
        String hueId = colors[0];
        // The first colorCube string is a comma-separated color list; Color.parseColor throws
        // IllegalArgumentException on any entry it cannot parse.
        String [] colorsArray = hueId.split(",");
        int[] color = new int[colorsArray.length];
        for (int i = 0; i < colorsArray.length; i++) {
            String s = colorsArray[i];
            color[i] = Color.parseColor(s);

        }
        gridAdapter = new ColorGridAdapter(this, itemsInRow, color, targetColorIndexA, targetColorIndexB, cellCount);
        gridView = (TwoWayGridView)findViewById(R.id.gvMain);
        gridView.setAdapter(gridAdapter);

        int height = gridView.getHeight();
        int width = gridView.getWidth();


        timerRandom = new Random();
        countDownTimer = new GameCountDownTimer(this, duration, 1000, color, height, width).start();

        handler = new Handler();
        timeoutRunnable = new LevelTimeoutTask(this);
        // The timeout fires after the same duration the countdown runs for, 20000 ms by default.
        handler.postDelayed(timeoutRunnable, duration );

                // Every pair below keeps both indices inside one block of 22 palette entries
                // (0-21, 22-43, 44-65, 66-87): a start index that would reach past a block end is
                // moved to the next block's first index. The highest index read is 87, so the
                // palette needs at least 88 colors or the loops throw
                // ArrayIndexOutOfBoundsException.
                pairsStep5 = new ArrayList<ColorPair>();
                 pairsStep4 = new ArrayList<ColorPair>();
                 pairsStep3 = new ArrayList<ColorPair>();
                 pairsStep2 = new ArrayList<ColorPair>();
                 pairsStep1 = new ArrayList<ColorPair>();

                 // Pairs of palette colors a fixed distance apart, with some indices skipped
                 for(int i=0; i<=83; i+=4) {
                     // Step 4 visits 0 to 16, jumps from 20 to 22, and so on, giving 20 pairs
                     // ending with (82, 86).
                     if (i==20) i=22; else if (i==42) i=44; else if (i==64) i=66;
                     pairsStep4.add(new ColorPair(color[i], color[i+4]));}

                 for(int i = 0; i<=84; i+=3) {
                     // Step 3 keeps (18, 21), then moves 21 to 22 for (22, 25); 28 pairs, the last
                     // (84, 87).
                     if (i==21) i=22; else if (i==43) i=44; else if (i==65) i=66;
                     pairsStep3.add(new ColorPair(color[i], color[i+3]));}

                 for(int i = 0; i<=85; i+=2) {
                     // Step 2 gives 40 pairs, ten per block, the last (84, 86).
                     if (i==20) i=22; else if (i==22) i=24; else if (i==42) i=44; else if (i==64) i=66;
                     pairsStep2.add(new ColorPair(color[i], color[i+2]));}

                 for(int i = 0; i<=86; i++) {
                     // Step 1 gives 84 neighbouring pairs, 21 per block, ending with (86, 87).
                     if (i==21) i=22; else if (i==43) i=44; else if (i==65) i=66;
                     pairsStep1.add(new ColorPair(color[i], color[i+1]));}

                 for(int i = 0; i<=81; i+=5) {
                     // Step 5 visits 0, 5, 10, 15, then 20 becomes 22 for 22, 27, 32, 37, and so
                     // on: 16 pairs, the last (81, 86).
                     if (i==20) i=22; else if (i==22) i=24; else if (i==42) i=44; else if (i==64) i=66;
                     pairsStep5.add(new ColorPair(color[i], color[i+5]));}



                 activePairs = pairsStep5;

                 random = new Random();

                 // nextInt(16) returns 0 to 15, exactly the indices of the 16 step-5 pairs.
                 randomIndex = random.nextInt(16);

                 currentPair = activePairs.get(randomIndex);

                 // The pairs were built from palette color ints, not from indices.
                 targetColorIndexA = currentPair.first;

                 targetColorIndexB = currentPair.second;

            gridView.setOnItemClickListener(new GridItemClickListener(this,color,height,width));
    }
 }
