/*
 * Runs the answer step after a growing-patterns game. It asks which color the last rectangle had
 * and offers four buttons colored with the only colors the game draws. A tap reads the tapped
 * button's background color and compares it with the "lastColor" extra. A match hands over to the
 * base class's onLevelFinished; a miss starts GrowingPatternsTrainingActivity again and closes
 * this screen.
 */
package com.dalbenex.eyecareplus.trainings.game.gp;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.trainings.TrainingActivityBase;
import com.dalbenex.eyecareplus.trainings.focus.GrowingPatternsTrainingActivity;

public class GrowingPatternsAnswerActivity extends TrainingActivityBase implements View.OnClickListener {
	private TextView questionText;
	private Button answerButton1;
	private Button answerButton2;
	private Button answerButton3;
	private Button answerButton4;
    private Button answerButton5;
    private int lastColor;

    @Override
    public AppItem getAppItem() {
        return AppItem.INFINITY_MOVE;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The default -1 equals none of the four button colors below, so without the extra every
        // tap counts as a wrong answer.
        lastColor = getIntent().getIntExtra("lastColor", -1);
        questionText = (TextView) findViewById(R.id.newquestionText);
        answerButton1 = (Button) findViewById(R.id.newanswerBtn1);
        answerButton3 = (Button) findViewById(R.id.newanswerBtn3);
        answerButton2 = (Button) findViewById(R.id.newanswerBtn2);
        answerButton4 = (Button) findViewById(R.id.newanswerBtn4);
        answerButton5 = (Button) findViewById(R.id.newanswerBtn5);

        // Only four colors can be asked about, so the fifth button of the shared layout is hidden.
        answerButton5.setVisibility(View.GONE);

        questionText.setText("what color was the last rectangle?");

        // These are the same four literals GrowingPatternsGameActivity fills its two color pairs
        // from, so the expected lastColor always matches exactly one button.
        answerButton1.setBackgroundColor(-5317);
        answerButton2.setBackgroundColor(-14575885);
        answerButton3.setBackgroundColor(-769226);
        answerButton4.setBackgroundColor(-11751600);

        answerButton1.setOnClickListener(this);
        answerButton2.setOnClickListener(this);
        answerButton3.setOnClickListener(this);
        answerButton4.setOnClickListener(this);
    }

    @Override
    protected void onInit() {

    }

    @Override
	public void onClick(View v) {
        // setBackgroundColor leaves a ColorDrawable as the background, so this cast holds and the
        // value read back is the literal set in initViews.
        int color = ((ColorDrawable) ((Button) v).getBackground()).getColor();
        if (color == lastColor) {
            onLevelFinished();
		} else {
            // wrong answer: start the training over
            startActivity(new Intent(this, GrowingPatternsTrainingActivity.class));
			finish();
		}
	}

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.answers_new);
	}
}
