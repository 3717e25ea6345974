package com.dalbenex.eyecareplus.game;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

/**
 * Base of the games played in rounds on a view drawn frame by frame. The game sets itself up for
 * the screen's size and its level (setupGame), then the rounds start (onGameStart): while a round
 * runs, the game moves on every frameDelay ms (onFrame, with roundTime the ms the round has run),
 * and its view is drawn again each time (drawFrame). A right and a wrong answer score baseHitPoints and baseMissPoints at level 0.
 */
public abstract class ScoredGameActivity extends BaseGameActivity {

    public int baseHitPoints = 10;
    public int baseMissPoints = 5;
    public int frameDelay = 40;
    public int viewWidth;
    public int viewHeight;
    public int tapCount;
    public long roundStartMs;
    public boolean roundActive;
    public long roundTime;
    public View gameView;
    private boolean inRound;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (roundActive) {
                roundTime = inRound ? roundTime + frameDelay : 0;
                onFrame();
            }
            inRound = roundActive;
            gameView.invalidate();
            gameHandler.postDelayed(this, frameDelay);
        }
    };

    public abstract AppItem getGameType();

    public abstract void onFrame();

    public abstract void drawFrame(Canvas canvas);

    public void setupGame() {
    }

    public void onGameStart() {
        roundStartMs = System.currentTimeMillis();
        roundActive = true;
        gameHandler.post(frame);
    }

    public int getNumCorrect() {
        return 0;
    }

    public int getDurationSeconds() {
        return 60;
    }

    @Override
    public AppItem getItem() {
        return getGameType();
    }

    @Override
    public int getCorrectAnswers() {
        return getNumCorrect();
    }

    @Override
    public int getTimeLimit() {
        return getDurationSeconds();
    }

    /**
     * The games' screen: the time and score bar, the play area and a place for the questions.
     */
    @Override
    public void setContentLayout() {
        setContentView(R.layout.game_number_saccade_activity);
    }

    @Override
    public void initGame() {
        super.initGame();
        viewWidth = screenWidth;
        viewHeight = screenHeight;
        gameView = new FrameView(this);
        ((ViewGroup) findViewById(R.id.parent_layout)).addView(gameView,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setupGame();
        onGameStart();
    }

    private class FrameView extends View {

        FrameView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            drawFrame(canvas);
        }
    }
}
