package com.dalbenex.eyecareplus.activity.actionbar;

import android.app.Activity;
import android.os.Bundle;

import com.dalbenex.eyecareplus.R;

/**
 * The trainings menu under an action bar, opened from the training reminder.
 */
public class ActionBarTrainingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.title_activity_trainings);
		setContentView(R.layout.activity_bar);
	}
}
