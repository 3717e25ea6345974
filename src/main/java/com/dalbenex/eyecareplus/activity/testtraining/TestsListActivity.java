/*
 * Shows the list of tests as a grid inside the base grid screen. On its first ever opening it also
 * shows a warning popup that can't be cancelled. Whether the popup was shown is kept in the saved
 * usage states, so later openings skip it.
 */
package com.dalbenex.eyecareplus.activity.testtraining;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dalbenex.eyecareplus.base.BaseGridActivity;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.LoadingHelper;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.apiservice.UsageStates;
import com.github.ksoichiro.android.observablescrollview.ObservableGridView;
import com.github.ksoichiro.android.observablescrollview.Scrollable;

public class TestsListActivity extends BaseGridActivity {

	public TestsGridAdapter gridAdapter;

	@Override
	public int getLayoutResId() {
		return R.layout.activity_tests_list;
	}

	@Override
	public Scrollable createContentView() {
		LoadingHelper.applyConfiguration(getResources().getConfiguration(),
				this);
		gridAdapter = new TestsGridAdapter(this);

		AppService service = AppService.getInstance();

		// The flag is set and saved right after the popup appears, before OK is tapped. So the
		// popup does not return even if the app closes while it is open.
		UsageStates states = service.getUsageStates();
		if (!states.isExaminationDisclaimerShown()) {
			showDisclaimer(this);
			states.setExaminationDisclaimerShown(true);
			service.save(states);
		}

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TextView toolbarText = (TextView) findViewById(R.id.toolbarText);
		toolbarText.setTextColor(ContextCompat.getColor(this,
				R.color.button_new_blue_color));
		// SRC_ATOP keeps the arrow's shape but replaces its color with the toolbar text color.
		Drawable upArrow = getDrawable(R.drawable.ic_arrow_back_black);
		upArrow.setColorFilter(ContextCompat.getColor(this,
				R.color.button_new_blue_color), PorterDuff.Mode.SRC_ATOP);
		getSupportActionBar().setHomeAsUpIndicator(upArrow);

		toolbarText.setText(getResources().getString(R.string.tests_title));
		toolbarText.setTypeface(FontManager.getInstance().getTypeface());

		ObservableGridView gridView = (ObservableGridView) findViewById(R.id.scrollable);
		gridView.setAdapter(gridAdapter);
		return gridView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the grid each time the screen returns, so item changes made in other screens
		// show up.
		gridAdapter.notifyDataSetChanged();
		TrackingService.getInstance().trackScreen(AppItem.TEST_PAGE);
	}

	/**
	 * Takes a plain Context, so it can be called without this activity, and builds a new dialog
	 * each call.
	 */
	public static void showDisclaimer(Context activity) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Back presses and taps outside are ignored, so the OK button is the only way to close it.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.test_warning_popup);

		TextView warningPopup = (TextView) dialog
				.findViewById(R.id.testsWarningPopup);

		Button okbButton = (Button) dialog.findViewById(R.id.okbButton);

		warningPopup.setTypeface(FontManager.getInstance().getBoldTypeface());

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		// Copies the window's current attributes first, so that only the width and height change.
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		// A transparent window background lets the layout's own shape show without the default
		// dialog frame.
		window.setBackgroundDrawable(new ColorDrawable(
				Color.TRANSPARENT));

		window.setAttributes(lp);

		dialog.show();
		okbButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

}
