/*
 * Asks which of four colors the last rectangle was, and checks the tapped button's background
 * color against the color passed in the launching intent as "lastColor". A match calls
 * onCorrectAnswer; a mismatch starts GrowingPatternsTrainingActivity again and closes this screen.
 */
package com.dalbenex.eyecareplus.game.gp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.trainings.TrainingActivity;
import com.dalbenex.eyecareplus.trainings.focus.GrowingPatternsTrainingActivity;

public class GrowingPatternsAnswerActivity extends TrainingActivity implements View.OnClickListener {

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
	protected void onSetupComplete() {

	}

	@Override
	protected void initViews() {

		super.initViews();

		// Defaults to white when the extra is missing; white is none of the four button colors, so
		// no answer can then match.
		lastColor = getIntent().getIntExtra("lastColor", Color.WHITE);

		questionText = (TextView) findViewById(R.id.newquestionText);
		answerButton1 = (Button) findViewById(R.id.newanswerBtn1);
		answerButton2 = (Button) findViewById(R.id.newanswerBtn2);
		answerButton3 = (Button) findViewById(R.id.newanswerBtn3);
		answerButton4 = (Button) findViewById(R.id.newanswerBtn4);
		answerButton5 = (Button) findViewById(R.id.newanswerBtn5);

		// The fifth button is hidden and gets no listener, leaving exactly four choices.
		answerButton5.setVisibility(View.GONE);

		questionText.setText("what color was the last rectangle?");
		// onClick reads these exact ARGB values back, so an answer is correct only when lastColor
		// equals one of them exactly.
		answerButton1.setBackgroundColor(0xffffeb3b);
		answerButton2.setBackgroundColor(0xff2196f3);
		answerButton3.setBackgroundColor(0xfff44336);
		answerButton4.setBackgroundColor(0xff4caf50);

		answerButton1.setOnClickListener(this);
		answerButton2.setOnClickListener(this);
		answerButton3.setOnClickListener(this);
		answerButton4.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// setBackgroundColor leaves a ColorDrawable background, which is why this cast holds for
		// the four answer buttons.
		int currentColor = ((ColorDrawable) ((Button) v).getBackground()).getColor();
		if (currentColor == lastColor) {
			onCorrectAnswer();
		} else {
			startActivity(new Intent(GrowingPatternsAnswerActivity.this, GrowingPatternsTrainingActivity.class));
			// Finishing keeps the back button from returning to this question after a wrong
			// answer.
			finish();
		}

	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.answers_new);
	}
}
