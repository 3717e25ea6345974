/*
 * Offers two static helpers for the colour blindness screens. One builds and shows an information
 * dialog from the popup_info layout in the given typeface, and the other flips the "mute" flag in
 * the default shared preferences.
 */
package com.dalbenex.eyecareplus.test.colorblindness;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;

public class UtilitiesColorBlindness {

  /**
    * Creates an information dialog with application usage instructions and description of what the eye test is about.
    */
    public static void createInfoDialog(Context context, Typeface typeface) {

		// Without a title, cancelable by touching outside, and with the typeface applied to the
		// two headers and the two text blocks.
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_info);
		dialog.setCanceledOnTouchOutside(true);

		TextView popupHeader1 = (TextView) dialog.findViewById(R.id.whatIsIt);
		TextView popupText1 = (TextView) dialog.findViewById(R.id.popupText1);
		TextView popupHeader2 = (TextView) dialog.findViewById(R.id.howUse);
		TextView popupText2 = (TextView) dialog.findViewById(R.id.popupText2);

		popupHeader1.setTypeface(typeface);
		popupText1.setTypeface(typeface);
		popupHeader2.setTypeface(typeface);
		popupText2.setTypeface(typeface);

		dialog.show();

		// Change size of the dialog
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// Once the dialog is shown, its window's current attributes are copied and only the width
		// and height are replaced, so the dialog spans the full width and is as tall as its
		// content while every other attribute keeps its value.
		Window window = dialog.getWindow();
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

    }

  /**
   * Handles click on the mute button by toggling the stored mute preference.
   */
    public static void muteAction(View v, Context context) {
	try {
	    // get preferences
	    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	    final SharedPreferences.Editor editor = prefs.edit();
	    // A missing key reads as false, so the first call writes true; each later call writes the
	    // opposite of the stored value.
	    boolean IS_MUTE = prefs.getBoolean("mute", false);

	    if (!IS_MUTE) {
		editor.putBoolean("mute", true);
		// commit writes synchronously; its boolean result is not checked.
		editor.commit();
	    } else if (IS_MUTE) {
		editor.putBoolean("mute", false);
		editor.commit();
	    }
	} catch (Exception e) {
	    // Any exception is only printed, so the stored flag stays as it was.
	    e.printStackTrace();
	}
    }
}
