/*
 * Asks the player which color the last rectangle of the growing-patterns game was, and checks the
 * tapped button against it. The expected color arrives as the lastColor extra. Four buttons carry
 * the same four colors the game draws its rectangles in. A match completes the round, while a miss
 * restarts the growing-patterns training and finishes this screen.
 */
package com.dalbenex.eyecareplus.trainings.game.growingpatterns;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.component.ActivityBootstrap;
import com.dalbenex.eyecareplus.trainings.TrainingActivity;
import com.dalbenex.eyecareplus.trainings.focus.GrowingPatternsTrainingActivity;

//*******************************************
// Displays questions/answers for Growing Patterns test
//*******************************************
		
public class GrowingPatternsAnswerActivity extends TrainingActivity implements View.OnClickListener {

	private TextView questionText;
	private Button firstAnswerButton;
	private Button secondAnswerButton;
	private Button thirdAnswerButton;
	private Button fourthAnswerButton;
	private Button fifthAnswerButton;
	/**
	 * Expected ARGB color. A missing extra gives -1 (all bits set), which equals none of the four
	 * button colors, so every answer then counts as wrong.
	 */
	private int lastColor;

	@Override
	protected void initLayout() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityBootstrap.init(this);
		setContentView(R.layout.answers_new);
		lastColor = getIntent().getIntExtra("lastColor", -1);
		questionText = (TextView) findViewById(R.id.newquestionText);
		firstAnswerButton = (Button) findViewById(R.id.newanswerBtn1);
		thirdAnswerButton = (Button) findViewById(R.id.newanswerBtn3);
		secondAnswerButton = (Button) findViewById(R.id.newanswerBtn2);
		fourthAnswerButton = (Button) findViewById(R.id.newanswerBtn4);
		fifthAnswerButton = (Button) findViewById(R.id.newanswerBtn5);
		// Only four colors can occur, so the fifth button is hidden.
		fifthAnswerButton.setVisibility(View.GONE);
		questionText.setText("what color was the last rectangle?");
		firstAnswerButton.setBackgroundColor(0xFFFFEB3B);
		secondAnswerButton.setBackgroundColor(0xFF2196F3);
		thirdAnswerButton.setBackgroundColor(0xFFF44336);
		fourthAnswerButton.setBackgroundColor(0xFF4CAF50);
		firstAnswerButton.setOnClickListener(this);
		secondAnswerButton.setOnClickListener(this);
		thirdAnswerButton.setOnClickListener(this);
		fourthAnswerButton.setOnClickListener(this);
	}

	@Override
	public AppItem getAppItem() {
		return AppItem.INFINITY_MOVE;
	}

	/**
	 * Reads the color straight from the tapped button's background. The cast holds because
	 * onCreate set each listened button's background with setBackgroundColor, which gives a
	 * ColorDrawable.
	 */
	@Override
	public void onClick(View v) {
		int currentColorLong = ((ColorDrawable) ((Button) v).getBackground()).getColor();
		if(currentColorLong == lastColor){
			onRoundComplete();
		} else {
			startActivity(new Intent(GrowingPatternsAnswerActivity.this, GrowingPatternsTrainingActivity.class));
			finish();
		}
	}
}
