/*
 * Static helpers shared across screens: a spinner progress dialog held in one static field, an
 * info popup, a pair of chained full-screen doodle dialogs, a mute toggle, and counts of finished
 * tests and trainings. All persisted state lives in the default SharedPreferences. The dialog
 * helpers need a Context that can show windows, and each fills the screen by resizing its window
 * after showing it. The counters only read boolean flags, so each result depends on other screens
 * writing those exact key strings.
 */
package com.dalbenex.eyecareplus.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;

import java.util.Locale;

public class Utilities {

	/**
	 * The single spinner dialog that showOrHideActivityIndicator creates and later dismisses; it
	 * is never reset to null, so after a dismiss it still points at the old dialog.
	 */
	private static ProgressDialog mDialog;

	/**
	 * Passing hide 1 dismisses the current spinner; any other value shows a new spinner with the
	 * message. If no spinner has been created yet, hide 1 also creates and shows one, because of
	 * the null check.
	 */
	public static void showOrHideActivityIndicator(final Context ctx, final int hide,
			String message) {
		if ( (mDialog == null) || (hide != 1) ) {
			// A new dialog replaces the reference each time, so only the most recent spinner can
			// be dismissed through this method.
			mDialog = new ProgressDialog(ctx);
			mDialog.setMessage(message);
			// Not cancelable, so the spinner stays until a later call with hide 1.
			mDialog.setCancelable(false);
			mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mDialog.show();
		} else {
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
		}
	}


	/**
	 * Shows a title-less popup whose two headers and two texts use the given typeface; touching
	 * outside the popup closes it.
	 */
	public static void createInfoDialog(Context context,Typeface type) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_info);
		dialog.setCanceledOnTouchOutside(true);

		TextView popupHeader1=(TextView)dialog.findViewById(R.id.whatIsIt);
		TextView popupText1=(TextView)dialog.findViewById(R.id.popupText1);

		TextView popupHeader2=(TextView)dialog.findViewById(R.id.howUse);
		TextView popupText2=(TextView)dialog.findViewById(R.id.popupText2);


		popupHeader1.setTypeface(type);
		popupText1.setTypeface(type);

		popupHeader2.setTypeface(type);
		popupText2.setTypeface(type);

		// The window is resized after show(): its current attributes are copied and only the width
		// and height are changed, so it spans the screen width while its height wraps the content.
		dialog.show();
		LayoutParams lp = new LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
	}
	/**
	 * Flips the persisted "mute" flag: a missing key counts as false, so the first call stores
	 * true. commit() writes synchronously. The view argument is not used.
	 */
	public static void muteAction(View v,Context context){
		try{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = prefs.edit();

			boolean IS_MUTE = prefs.getBoolean("mute", false);


			if(!IS_MUTE){

				editor.putBoolean("mute", true);
				editor.commit();
			}
			else if(IS_MUTE){
				editor.putBoolean("mute", false);
				editor.commit();
			}


		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the first doodle dialog; dismissing it in any way, by touch, back press or tapping
	 * outside, opens the second one through the dismiss listener.
	 */
	public static void showDoodles(final Context context) {
		final Dialog dialog=new Dialog(context,R.style.Theme_CustomDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.doodle_dialog);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		// The font is loaded from assets on every call; a missing asset file makes createFromAsset
		// throw.
		Typeface type=Typeface.createFromAsset(context.getAssets(), "DHFHappyBirthdayRyan.ttf");
		TextView txt1=(TextView)dialog.findViewById(R.id.doodleText1);
		TextView txt2=(TextView)dialog.findViewById(R.id.doodleText2);
		txt1.setTypeface(type);
		txt2.setTypeface(type);
		// For any default language other than English, both texts are set to size 20.
		if (!(Locale.getDefault().getLanguage().equals("en"))) {
			txt1.setTextSize(20);
			txt2.setTextSize(20);
		}

		dialog.setOnDismissListener(new OnDismissListener() {	
			@Override
			public void onDismiss(DialogInterface dialog) {
				showNextDoodles(context);

			}
		});
		dialog.show();
		LayoutParams lp = new LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.MATCH_PARENT;
		// The window is made full-screen after show(), so the doodle layout fills the display and
		// a touch anywhere on it reaches the listener.
		window.setAttributes(lp);

		RelativeLayout dl=(RelativeLayout)dialog.findViewById(R.id.doodleLayout);
		dl.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(dialog!=null){
					dialog.dismiss();
				}
				// Returning false leaves the touch unconsumed; the dismiss has already happened.
				return false;
			}

		});
	}

	/**
	 * Same setup as showDoodles but with the second layout and no dismiss listener, so the chain
	 * ends here.
	 */
	public static void showNextDoodles(final Context context) {
		final Dialog dialog=new Dialog(context,R.style.Theme_CustomDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.doodle_dialog_next);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

		Typeface type=Typeface.createFromAsset(context.getAssets(), "DHFHappyBirthdayRyan.ttf");
		TextView txt1=(TextView)dialog.findViewById(R.id.nextdoodleText1);
		TextView txt2=(TextView)dialog.findViewById(R.id.nextdoodleText2);
		txt1.setTypeface(type);
		txt2.setTypeface(type);
		if (!(Locale.getDefault().getLanguage().equals("en"))) {
			txt1.setTextSize(20);
			txt2.setTextSize(20);
		}
		dialog.show();
		LayoutParams lp = new LayoutParams();
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		// The doodle_dialog_next layout must also contain a RelativeLayout with id doodleLayout,
		// or this cast or the call after it fails.
		RelativeLayout dl=(RelativeLayout)dialog.findViewById(R.id.doodleLayout);
		dl.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(dialog!=null){
					dialog.dismiss();
				}
				return false;
			}

		});

	}

	/**
	 * Returns how many of the 14 test-completion flags are true, from 0 to 14. Two keys have no
	 * "Pressed" suffix, so writers must use these exact strings.
	 */
	public static int getPassedTestsCount(Context c){
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(c);
		boolean visualFinish= preferences.getBoolean("visualFinishPressed", false);
		boolean astigmatisFinish = preferences.getBoolean("astigmatismFinishPressed", false);
		boolean colorFinish = preferences.getBoolean("colorFinishPressed", false);
		boolean centralFinish = preferences.getBoolean("centralFinishPressed", false);
		boolean duochromeFinish = preferences.getBoolean("duochromeFinishPressed", false);
		boolean contrastFinish = preferences.getBoolean("contrastFinishPressed", false);
		boolean redFinish = preferences.getBoolean("redFinishPressed", false);
		boolean quizFinish = preferences.getBoolean("quizFinishPressed", false);
		boolean glassesFinish = preferences.getBoolean("glassesFinishPressed", false);
		boolean dryEyeFinish = preferences.getBoolean("dryEyeAccommodationFinishPressed", false);
		boolean glaucomaQuizFinishPressed = preferences.getBoolean("glaucomaQuizFinishPressed", false);
		boolean colorBlindnessFinish = preferences.getBoolean("colorBlindnessFinish", false);
		boolean quizCataractFinish = preferences.getBoolean("quizCataractFinish", false);
		boolean cataractAwarenessFinishPressed = preferences.getBoolean("cataractAwarenessFinishPressed", false);

		int count = 0;
		if(duochromeFinish){
			count++;
		}
		if(centralFinish){
			count++;
		}
		if(redFinish){
			count++;
		}
		if(colorFinish){
			count++;
		}
		if(visualFinish){
			count++;
		}
		if(astigmatisFinish){
			count++;
		}
		if(contrastFinish){
			count++;
		}
		if(quizFinish){
			count++;
		}
		if(glassesFinish){
			count++;
		}
		if(colorBlindnessFinish){
			count++;
		}
		if(dryEyeFinish){
			count++;
		}
		if(glaucomaQuizFinishPressed){
			count++;
		}
		if(quizCataractFinish){
			count++;
		}
		if(cataractAwarenessFinishPressed){
			count++;
		}
		return count;

	}

	/**
	 * Returns how many of the 18 training-completion flags are true, from 0 to 18. A missing key
	 * counts as not passed. The hue key is "hueTrainingTrainingPassed", with "Training" repeated.
	 */
	public static int getPassedTrainingsCount(Context c){
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(c);
		boolean closingTightPassed=preferences.getBoolean("closingTightTrainingPassed", false);
		boolean palmingPassed = preferences.getBoolean("palmingTrainingPassed", false);
		boolean closedEyeMovePassed = preferences.getBoolean("closedEyeTrainingPassed", false);
		boolean randomPassed = preferences.getBoolean("randomTrainingPassed", false);
		boolean blinkingPassed = preferences.getBoolean("blinkingTrainingPassed", false);
		boolean leftRightPassed = preferences.getBoolean("leftRightTrainingPassed", false);
		boolean circlePassed = preferences.getBoolean("circleTrainingPassed", false);
		boolean twoObjectPassed = preferences.getBoolean("twoObjectsTrainingPassed", false);
		boolean tibetanPassed = preferences.getBoolean("tibetanTrainingPassed", false);
		boolean complex1Passed = preferences.getBoolean("complexOneTrainingPassed", false);
		boolean complex2Passed = preferences.getBoolean("complexTwoTrainingPassed", false);
		boolean fiveMinuteTrainingPassed = preferences.getBoolean("fiveMinuteTrainingPassed", false);
		boolean sevenMinuteTrainingPassed = preferences.getBoolean("sevenMinuteTrainingPassed", false);
		boolean tenMinuteTrainingPassed = preferences.getBoolean("tenMinuteTrainingPassed", false);
		boolean patternFocusTrainingPassed = preferences.getBoolean("patternFocusTrainingPassed", false);
		boolean relaxTrainingPassed = preferences.getBoolean("relaxTrainingPassed", false);
		boolean hueTrainingPassed = preferences.getBoolean("hueTrainingTrainingPassed", false);
		boolean movingObjectTrainingPassed = preferences.getBoolean("movingObjectTrainingPassed", false);
		System.out.println("hueTrainingTrainingPassed"+ hueTrainingPassed);
		int count = 0;
		if(closingTightPassed){
			count++;
		}
		if(palmingPassed){
			count++;	
		}
		if(closedEyeMovePassed){
			count++;
		}
		if(blinkingPassed){
			count++;
		}
		if(randomPassed){
			count++;
		}

		if(leftRightPassed){
			count++;
		}
		if(circlePassed){
			count++;
		}
		if(twoObjectPassed){
			count++;
		}
		if(tibetanPassed){
			count++;
		}
		if(complex1Passed){
			count++;
		}
		if(complex2Passed){
			count++;
		}
		if(fiveMinuteTrainingPassed){
			count++;
		}
		if(sevenMinuteTrainingPassed){
			count++;
		}
		if(tenMinuteTrainingPassed){
			count++;
		}
		if(patternFocusTrainingPassed){
			count++;
		}
		if(relaxTrainingPassed){
			count++;
		}
		if(hueTrainingPassed){
			count++;
		}
		if(movingObjectTrainingPassed){
			count++;
		}
		System.out.println("count status"+count);
		return count;
	}
}
