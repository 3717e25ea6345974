/*
 * Lets the user pick one of five chart types for the contrast sensitivity test and then opens
 * CloseYourEyeActivity. onCreate shows a loading indicator and loads the contrast configuration
 * before it inflates the full-screen layout. It then applies the title font when one is available
 * and makes this activity the click listener of all five buttons. onClick stores the chosen chart
 * in the ContrastSensitivityState singleton and reads the type of that chart's first entry for the
 * next intent, so the singleton carries the selection into the following screens.
 */
package com.dalbenex.eyecareplus.test.contrast;

import android.annotation.SuppressLint;
import com.dalbenex.eyecareplus.util.LoadingHelper;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.helper.IntentHelper;
import com.dalbenex.eyecareplus.test.BaseTestActivity;
import com.dalbenex.eyecareplus.test.ConfigLoader;
import com.dalbenex.eyecareplus.test.CloseYourEyeActivity;

import java.util.Locale;

import org.json.JSONException;

public class TypeActivityContrast  extends BaseTestActivity implements View.OnClickListener{

	private Button numberButton;
	private Button letterButton;
	private Button leaButton;
	private Button landoltButton;
	private Button echartButton;
	private Typeface typeface;
	private String language;
	private int lastTypeCounter = 0;
	private int delayMs = 3500;
	private int selectedIndex = -1;
	TextView titleView;
	
	@Override
	public AppItem getAppItem() {
		return AppItem.CONTRAST_SENSITIVITY;
	}

	/**
	 * The chart must be stored before the intent is built, because objectType is read back through
	 * getChart(). A click from a view whose id is not listed leaves whatever chart the singleton
	 * already held. If that chart is null or empty, get(0) throws inside the try below and the
	 * screen change is skipped.
	 */
	@SuppressLint("NewApi") @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.typeLandolt:
			ContrastSensitivityState
				.getInstance().setChart(ContrastSensitivityState.getInstance().getLandoltChart());
			break;
		case R.id.typeNumber:
			ContrastSensitivityState
				.getInstance().setChart(ContrastSensitivityState.getInstance().getNumberChart());
			break;
		case R.id.typeEchart:
			ContrastSensitivityState
				.getInstance().setChart(ContrastSensitivityState.getInstance().getEChart());
			break;
		case R.id.typeLetter:
			ContrastSensitivityState
				.getInstance().setChart(ContrastSensitivityState.getInstance().getLetterChart());
			break;
		case R.id.typeLea:
			ContrastSensitivityState
				.getInstance().setChart(ContrastSensitivityState.getInstance().getLeaChart());
			break;

		default:
			break;
		}
		try {
			Intent intent = new Intent(TypeActivityContrast.this, CloseYourEyeActivity.class);
			intent.putExtra("appItem", getAppItem());
			// objectType is the type of the first entry of the chart that was just selected.
			intent.putExtra("objectType", ContrastSensitivityState.getInstance().getChart().get(0).type);
			// The screening-session extra from the intent that opened this chooser is forwarded
			// through IntentHelper, so the next screen gets the same session.
			IntentHelper.putScreeningSession(intent,
					getIntent().getSerializableExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_MINIMAL_SCREENING_DATA"));
			startActivity(intent);
			// finish() takes the chooser off the back stack, so pressing back on the next screen
			// does not return here.
			finish();
		} catch (Exception e) {
			// Any failure while starting the next screen is logged, and the chooser stays open.
			e.printStackTrace();
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The loading indicator is shown before the configuration load. A JSONException from that
		// load is only printed, and the layout is still built.
		LoadingHelper.show(TypeActivityContrast.this, 0, getResources().getString(R.string.loading));
		try {
			ConfigLoader.loadContrastData(TypeActivityContrast.this);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		setContentView(R.layout.activity_type_contrast);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		language = Locale.getDefault().getLanguage();
		titleView = (TextView)findViewById(R.id.title1);
		// The title keeps its default font when FontManager returns no title typeface.
		typeface = FontManager.getInstance().getTitleTypeface();
		if(typeface!=null)
		{
			titleView.setTypeface(typeface);
		}
		landoltButton = (Button) findViewById(R.id.typeLandolt);
		numberButton = (Button) findViewById(R.id.typeNumber);
		letterButton = (Button) findViewById(R.id.typeLetter);
		leaButton = (Button) findViewById(R.id.typeLea);
		echartButton = (Button) findViewById(R.id.typeEchart);


		// The five buttons share one listener, and onClick tells them apart by view id.
		landoltButton.setOnClickListener(this);
		echartButton.setOnClickListener(this);
		numberButton.setOnClickListener(this);
		letterButton.setOnClickListener(this);
		leaButton.setOnClickListener(this);

		
	}

}
