/*
 * Shows the screen that follows the general-information questionnaire: an SVG icon, two styled
 * captions and a start button whose click handling goes to LetsStartListener, which is given this
 * activity.
 */
package com.dalbenex.eyecareplus.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.util.FontManager;
import com.larvalabs.svgandroid.SVGParser;

public class GIFinishActivity extends Activity {

	/**
	 * Private preferences file opened in onCreate before the click listener is attached, so it is
	 * set by the time a click can arrive.
	 */
	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.well_done);
		ImageView knowYouProblemImage = (ImageView) findViewById(R.id.knowYouProblemImage);
		// The SVG is drawn as a PictureDrawable, so the view uses a software layer, where Picture
		// drawing works on all Android versions.
		knowYouProblemImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		knowYouProblemImage.setImageDrawable(SVGParser.getSVGFromResource(getResources(), R.raw.test_general_eye_awareness_quiz_icon_list).createPictureDrawable());
		TextView wellDoneTextView = (TextView) findViewById(R.id.wellDoneTextView);
		TextView weHaveSetUpPlanText = (TextView) findViewById(R.id.weHaveSetUpPlanText);
		wellDoneTextView.setTypeface(FontManager.getInstance().getTitleTypeface());
		weHaveSetUpPlanText.setTypeface(FontManager.getInstance().getCaptionTypeface());
		preferences = getSharedPreferences("com.dalbenex.eyecareplus", Context.MODE_PRIVATE);
		((Button) findViewById(R.id.letsStart)).setOnClickListener(new LetsStartListener(this));
	}
}
