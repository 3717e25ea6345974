/*
 * Builds two bottom-anchored, untitled dialogs for the ask-a-doctor feature and checks network
 * state. showAskDoctorDialog shows an intro panel whose button closes it and opens
 * ActionBarTestActivity. showAskDoctorMoreInfoDialog shows the user's question and collects gender
 * through a radio group and age through a filtered text field. On submit it packs question, age,
 * gender and the locale's country into a map that AskDoctorActivity.PostNewQuoestion sends to the
 * Q&A service. The static gender field is the state shared between the radio listener and the
 * submit handler, and isOnline gates the submission.
 */
package com.dalbenex.eyecareplus.guide.askadoctor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.actionbar.ActionBarTestActivity;

import java.util.HashMap;

public class AskDoctorUtils {

    /**
     * Holds "Male", "Female" or "" for the form currently open; being static, it is shared by
     * every more-info dialog, so it is cleared each time one is built.
     */
    public static String gender = "";

    public static void showAskDoctorDialog(final Context context) {

        // The panel slides up from the bottom with no title on a transparent background, so only
        // the layout's own drawing shows.
        final Dialog dialog = new Dialog (context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
        dialog.getWindow ().clearFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow ().setGravity (Gravity.BOTTOM);
        dialog.getWindow ().setBackgroundDrawableResource (android.R.color.transparent);
        dialog.setContentView (R.layout.ask_doctor_new);

        Typeface typeText = Typeface.createFromAsset (context.getAssets (), "OpenSans-Regular.ttf");
        
        // A tap anywhere on the root layout closes the dialog, so the user can leave without
        // pressing the button.
        dialog.findViewById(R.id.askDoctorLayout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

                if (dialog != null) {
                    dialog.dismiss();
                }
			}
		});

        // A dialog built a few lines above is not yet showing, so this path shows it.
        if (!dialog.isShowing ()) {
            dialog.show ();
        }
        else {
            dialog.dismiss ();
        }

        Button aButton = (Button) dialog.findViewById (R.id.askDoctorButton);

        aButton.setOnClickListener (new View.OnClickListener() {

            @Override
            public void onClick (View v) {
                if (dialog != null) {
                    dialog.dismiss ();
                }
                // The panel is closed before the activity starts, so it is gone when the user
                // comes back.
                Intent it = new Intent (context, ActionBarTestActivity.class);
                context.startActivity (it);

            }
        });

        ImageView askImage = (ImageView) dialog.findViewById (R.id.askDoctorImage);
        // Raises the image above its sibling views in the same parent so overlapping views do not
        // cover it.
        askImage.bringToFront ();

        TextView vvStoryText = (TextView) dialog.findViewById (R.id.askDoctorText);

        if (typeText != null) {
            vvStoryText.setTypeface (typeText);
        }

        // Copying the current attributes keeps the gravity and background set above, and only the
        // size is then changed to full width and content height; this runs after show(), so it
        // resizes the visible window.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams ();
        Window window = dialog.getWindow ();
        lp.copyFrom (window.getAttributes ());

        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes (lp);

    }
    private static WindowManager getWindowManager() {
		return null;
	}
    
    public static void showAskDoctorMoreInfoDialog(final Context context,final String questionText) {

    	 final Dialog dialog = new Dialog(context, R.style.DialogAnimation);
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
         // Unlike the intro panel, this one leaves the screen behind it undimmed.
         dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); 
         dialog.getWindow().setGravity(Gravity.BOTTOM);
         dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
         dialog.setContentView(R.layout.ask_doctor_more_info);
         // Clears any gender left from a previous form, so submit cannot reuse an old choice.
         gender = "";
        Typeface typeText = Typeface.createFromAsset(context.getAssets (),"OpenSans-Regular.ttf");
        Typeface opensansLight = Typeface.createFromAsset(context.getAssets (),"opensans-light.ttf");
        
        if (!dialog.isShowing())
        {
            dialog.show();
        }
        else {
            dialog.dismiss();	
        }
        
        final TextView questionTextView = (TextView) dialog.findViewById(R.id.askDMoreQuestion);
        // The question passed in is shown at the top; if it is empty, submit later does nothing.
        questionTextView.setText(questionText);

        
        Button buttonSubmit = (Button) dialog.findViewById(R.id.askDoctorButton);

        
        TextView vvStoryText = (TextView) dialog.findViewById(R.id.askDMoreText);
        if(typeText != null){
        	vvStoryText.setTypeface(typeText);
        	questionTextView.setTypeface(typeText);
        }
        final RadioButton radioMale = (RadioButton) dialog.findViewById(R.id.askDMaleButton);
        final RadioButton radioFemale = (RadioButton) dialog.findViewById(R.id.askDFemaleButton);

        if(opensansLight != null){
        	radioMale.setTypeface(opensansLight);
        	radioFemale.setTypeface(opensansLight);

        }

        final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.askDGender);
        // The checked option turns white and the other takes the accent colour, and gender is set
        // to the value sent to the server; any other id, such as -1 when the group is cleared,
        // resets it to empty.
        radioGroup.setOnCheckedChangeListener(
        		new RadioGroup.OnCheckedChangeListener() {
        			@Override
        			public void onCheckedChanged(RadioGroup group, int checkedId) {
        				switch (checkedId) {
        					case R.id.askDMaleButton:
        						radioMale.setTextColor(Color.parseColor("#ffffff"));
        						radioFemale.setTextColor(Color.parseColor("#1ed2cf"));
        						gender = "Male";
        						break;
        					case R.id.askDFemaleButton:
        						radioFemale.setTextColor(Color.parseColor("#ffffff"));
        						radioMale.setTextColor(Color.parseColor("#1ed2cf"));
        						gender = "Female";
        						break;
                        default: gender ="" ;
                            break;
        				}
        			}
        		});
        
        final EditText et=	(EditText)dialog.findViewById(R.id.askDAgeSpinner);
        // Installs InputFilterMinMax with the bounds "1" and "100" on the age field before any
        // typing happens.
        et.setFilters(new InputFilter[]{ new InputFilterMinMax("1", "100")});
        et.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
	            // An input filter only checks edits made after it is set. It is also installed
	            // when the field is found, so the first edit is checked by it too.
	            et.setFilters(new InputFilter[]{ new InputFilterMinMax("1", "100")});

			}
		});
        buttonSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	// An empty question is never sent, and the button does nothing.
            	if(questionText.equalsIgnoreCase("")){
            		return;
            	}

            	// When offline, the tap is ignored and no message is shown.
            	if(isOnline(context)){
				     String age = et.getText().toString();
					HashMap <String,String> info = new HashMap<String,String> ();
					// Country name of the device locale in the current display language, for
					// example "United States" for en_US; it is sent as the location.
					String locale = context.getResources().getConfiguration().locale.getDisplayCountry();
					info.put("question", questionText);
					info.put("age", age);
					info.put("gender", gender);
					info.put("location", locale);
				
						// Posts only when both gender and age are present. PostNewQuoestion is an
						// inner class, so a plain AskDoctorActivity instance is created just to
						// own it. After the post starts, the keyboard is hidden and the dialog is
						// closed.
						if(!gender.equalsIgnoreCase("")&& !age.equalsIgnoreCase("")){
						AskDoctorActivity.PostNewQuoestion pnq = new AskDoctorActivity().new PostNewQuoestion(info,context);
						pnq.execute("https://www.qa-service.example/askdoctor");
						InputMethodManager imm = (InputMethodManager)context.getSystemService(
			    	      Context.INPUT_METHOD_SERVICE);
			    	imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
						if(dialog!=null){
	            			dialog.dismiss();
	        			}
					}else if(age.equalsIgnoreCase("")){
						Toast.makeText(context, context.getResources().getString(R.string.fill_age), Toast.LENGTH_LONG).show();
					}else if(!radioMale.isChecked()||!radioFemale.isChecked()){
						Toast.makeText(context, context.getResources().getString(R.string.choose_gender), Toast.LENGTH_LONG).show();
					}
            	}
            }
           
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }
   
    /**
     * Returns true when an active network exists and is connected or connecting; with no active
     * network the info is null and the result is false.
     */
    public static boolean isOnline(Context context) {
       ConnectivityManager cm =
           (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
       NetworkInfo netInfo = cm.getActiveNetworkInfo();
       if (netInfo != null && netInfo.isConnectedOrConnecting()) {
           return true;
       }
       return false;
    }
}
