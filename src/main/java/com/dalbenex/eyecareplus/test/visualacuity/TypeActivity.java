/*
 * Lets the user pick one of five chart types for the visual acuity test and then opens
 * CloseYourEyeActivity. It follows the same flow as the contrast chooser but uses the
 * VisualAcuityState singleton and ConfigLoader.loadVisualAcuityData. It also reuses the
 * activity_type_contrast layout. Here the layout is inflated before the loading indicator is shown
 * and before the data is loaded, and no title font is applied.
 */
package com.dalbenex.eyecareplus.test.visualacuity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.helper.IntentHelper;
import com.dalbenex.eyecareplus.test.BaseTestActivity;
import com.dalbenex.eyecareplus.test.ConfigLoader;
import com.dalbenex.eyecareplus.test.CloseYourEyeActivity;
import com.dalbenex.eyecareplus.util.LoadingHelper;

import org.json.JSONException;

public class TypeActivity extends BaseTestActivity implements
		View.OnClickListener {

	private Button numberButton;
	private Button letterButton;
	private Button leaButton;
	private Button landoltButton;
	private Button echartButton;

	@Override
	public AppItem getAppItem() {
		return AppItem.VISUAL_ACUITY;
	}
		
	/**
	 * Defers to the default back handling, which closes the chooser without storing a chart.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * The selected chart is stored first, because objectType below reads entry 0 of it. An
	 * unlisted view id keeps the previously stored chart. A null or empty chart makes get(0) throw
	 * inside the try, and the exception is only printed.
	 */
	@SuppressLint("NewApi") @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.typeLandolt:
			VisualAcuityState
					.getInstance().setChart(
							VisualAcuityState.getInstance().getLandoltChart());
			break;
		case R.id.typeNumber:
			VisualAcuityState
					.getInstance().setChart(
							VisualAcuityState.getInstance().getNumberChart());
			break;
		case R.id.typeEchart:
			VisualAcuityState
					.getInstance().setChart(
							VisualAcuityState.getInstance().getEChart());
			break;
		case R.id.typeLetter:
			VisualAcuityState
			.getInstance().setChart(VisualAcuityState.getInstance().getLetterChart());
			break;
		case R.id.typeLea:
			VisualAcuityState
			.getInstance().setChart(VisualAcuityState.getInstance().getLeaChart());
			break;

		default:
			break;
		}
		try {
			Intent intent = new Intent(TypeActivity.this, CloseYourEyeActivity.class);
			// Forwards the screening-session extra that this chooser received, so the test screens
			// keep the same session.
			IntentHelper.putScreeningSession(intent,
					getIntent().getSerializableExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_MINIMAL_SCREENING_DATA"));
			intent.putExtra("appItem", getAppItem());
			intent.putExtra("objectType", VisualAcuityState.getInstance().getChart().get(0).type);
			startActivity(intent);
			// Finishing here keeps back navigation from returning to the chooser.
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	TextView titleView;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, since window features cannot be requested after content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The contrast chooser's layout is reused, so the five button ids looked up below must
		// exist in it.
		setContentView(R.layout.activity_type_contrast);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		LoadingHelper.show(TypeActivity.this, 0, getResources().getString(R.string.loading));

		// A JSONException from loading the acuity data is printed, and the buttons are still
		// wired.
		try {
			ConfigLoader.loadVisualAcuityData(TypeActivity.this);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// titleView is looked up, but no custom typeface is applied to it in this class.
		titleView = (TextView) findViewById(R.id.title1);
		landoltButton = (Button) findViewById(R.id.typeLandolt);
		numberButton = (Button) findViewById(R.id.typeNumber);
		letterButton = (Button) findViewById(R.id.typeLetter);
		leaButton = (Button) findViewById(R.id.typeLea);
		echartButton = (Button) findViewById(R.id.typeEchart);


		landoltButton.setOnClickListener(this);
		numberButton.setOnClickListener(this);
		letterButton.setOnClickListener(this);
		leaButton.setOnClickListener(this);
		echartButton.setOnClickListener(this);
	}

}
