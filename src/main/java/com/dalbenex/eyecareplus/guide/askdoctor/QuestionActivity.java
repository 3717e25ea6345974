/*
 * Collects a question, an age and an optional gender from a form and sends them through
 * DataService when the toolbar send item is chosen. onCreate builds the form: a gender spinner
 * whose last entry acts as a placeholder, and age and question fields styled with the primary
 * typeface. The spinner listener keeps the gender field current, and onOptionsItemSelected reads
 * it with the two text fields at send time. The app-indexing client is created in onCreate,
 * started in onStart and ended in onStop.
 */
package com.dalbenex.eyecareplus.guide.askdoctor;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.LoadingHelper;
import com.dalbenex.eyecareplus.util.NetworkChecker;
import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.Advice;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.DataService;
import com.dalbenex.eyecareplus.apiservice.TrackingService;

/**
 * An Activity (class) that handles the UI which enables users to ask the doctor the questions
 *
 */
public class QuestionActivity extends BaseActivity {
	
	public EditText ageInput, questionInput;
	public Typeface typeface;
	/**
	 * Stays null until male or female is chosen and goes back to null when the placeholder is
	 * selected; a null value is passed on as is when sending.
	 */
	public Advice.Gender gender;
    public String pageTitle;
    public Uri pageUri;
    public GoogleApiClient appIndexClient;
	
	/**
	 * Sets up the UI elements and views for the activity
	 * @param savedInstanceState	Bundle object which could be used for restoring the previous state of the app, as long as the app has been killed previously
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so the layout is inflated after the configuration has been
		// applied.
		LoadingHelper.applyConfiguration(getResources().getConfiguration(), this);
		setContentView(R.layout.question_activity);
		Toolbar toolbar = (Toolbar) findViewById(R.id.questionToolbar);
		setSupportActionBar(toolbar);
		TextView toolbarText = findViewById(R.id.questionToolbarText);
		toolbarText.setText(getResources().getString(
				R.string.ask_doctor_question_title));
		toolbarText.setTextColor(ContextCompat.getColor(this, R.color.button_new_blue_color));
		Drawable drawable = getDrawable(R.drawable.ic_arrow_back_black);
		drawable.setColorFilter(ContextCompat.getColor(this, R.color.button_new_blue_color),
				PorterDuff.Mode.SRC_ATOP);
		getSupportActionBar().setHomeAsUpIndicator(drawable);
		typeface = FontManager.getInstance().getPrimaryTypeface();
		
		//gender field setup, the last item is shown as a hint
		Spinner spinner = (Spinner) findViewById(R.id.askQuestionGender);
		
		// The adapter holds three strings but reports one fewer, so the last one, the placeholder,
		// never appears as a dropdown row: with male, female and placeholder added, getCount
		// returns 2.
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, R.layout.ask_doctor_spinner_item) {
		    @Override
		    public int getCount() {
		        return super.getCount() - 1;
		    }

		    @Override
		    public View getView(int position, View convertView, ViewGroup parent) {
		        View v = super.getView(position, convertView, parent);

		        // Only the placeholder's position, 2, equals getCount; its view shows no text,
		        // just the placeholder string as a coloured hint.
		        if (position == getCount()) {
		        	((TextView) v.findViewById(R.id.spinner_gender_item)).setText("");
		        	((TextView) v.findViewById(R.id.spinner_gender_item)).setHint(getItem(getCount()));
		        	((TextView) v.findViewById(R.id.spinner_gender_item)).setHintTextColor(ContextCompat.getColor(QuestionActivity.this , R.color.darkblue));
		        }

		        return v;
		    }
		};
		
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerAdapter.add(getResources().getString(R.string.male));
		spinnerAdapter.add(getResources().getString(R.string.female));
		spinnerAdapter.add(getResources().getString(R.string.home_main_page_gender));
		spinner.setAdapter(spinnerAdapter);
		// Selecting position getCount, which is 2, selects the placeholder, so the form starts
		// with no gender chosen.
		spinner.setSelection(spinnerAdapter.getCount());
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions follow the add order: 0 is male, 1 is female, and anything else, the
				// placeholder included, means no gender.
				if (position == 0) {
					gender = Advice.Gender.m;
				} else if (position == 1) {
					gender = Advice.Gender.f;
				} else {
					gender = null;
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});
		ageInput = (EditText) findViewById(R.id.askDAgeSpinner);
		questionInput = (EditText) findViewById(R.id.askQuestion);
		ageInput.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.ask_edit_text_line), PorterDuff.Mode.SRC_ATOP);
		
		ageInput.setTypeface(typeface);
		questionInput.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.ask_edit_text_line), PorterDuff.Mode.SRC_ATOP);
		questionInput.setTypeface(typeface);
		// The age field takes a MinMaxInputFilter built with the bounds "1" and "100", given as
		// strings.
		ageInput.setFilters(new InputFilter[]{ new MinMaxInputFilter("1", "100")});
		
		ageInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence text, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence text, int start, int before,
					int count) {
				
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// After every edit the filter array is replaced with a freshly built filter of the
				// same bounds.
				ageInput.setFilters(new InputFilter[]{ new MinMaxInputFilter("1", "100")});
			}
			
		});

        appIndexClient = new GoogleApiClient.Builder(this)
                .addApi(AppIndex.API)
                .build();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.send_question, menu);
	    return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Every outcome of the send item returns true, so the menu event stops here; other
            // items go to the superclass.
            case R.id.sendQuestion:
            	if (NetworkChecker.isNetworkAvailable(this)) {
            		String question = questionInput.getText().toString();
            		String age = ageInput.getText().toString();
            		
            		// Both text fields must be non-empty while gender is optional; the age text is
            		// parsed to an int, so "42" is sent as 42.
            		if (!question.equals("") && !age.equals("")) {
	            		// No callback is passed, so the confirmation toast and finish follow as
	            		// soon as the call returns.
	            		DataService.getInstance().askForAdvice(question, Integer.parseInt(age), gender);
	            		String questionNotification = getResources().getString(R.string.ask_doctor_question_send);
	            		Toast.makeText(getApplicationContext(), questionNotification, Toast.LENGTH_LONG).show();
	            		finish();
            		} else {
            			String questionNotification = getResources().getString(R.string.ask_doctor_check_fields);
	            		Toast.makeText(getApplicationContext(), questionNotification, Toast.LENGTH_LONG).show();
            		}
            	} else {
            		String noInternetMessage = getResources().getString(R.string.no_internet);
            		Toast.makeText(getApplicationContext(), noInternetMessage, Toast.LENGTH_LONG).show();
            	}
            	return true;
            default:
                return super.onOptionsItemSelected(item);
        }
		
	}

	@Override
	public void onResume() {
		super.onResume();

		TrackingService.getInstance().trackScreen(AppItem.ASK_DOCTOR_QUESTION);
	}

	@Override
	public void onStart() {
		super.onStart();

		appIndexClient.connect();
		// The title and URI are kept so onStop can report an end action with the same values as
		// this start action.
		pageTitle = getResources().getString(
				R.string.ask_doctor_question_title);
		pageUri = ResourceKeyFactory
				.buildUri(AppItem.ASK_DOCTOR_QUESTION,
						ResourceKeyFactory
								.newBuilder("android-app://com.dalbenex.eyecareplus/eyecareplus/app"));
		Action startAction = Action.newAction("http://schema.org/ViewAction", pageTitle,
				null, pageUri);
		AppIndex.AppIndexApi.start(appIndexClient, startAction);
	}

	@Override
	public void onStop() {
		// Reports the end action, then disconnects the client, both before the superclass stops.
		Action endAction = Action.newAction("http://schema.org/ViewAction", pageTitle,
				null, pageUri);
		AppIndex.AppIndexApi.end(appIndexClient, endAction);
		appIndexClient.disconnect();
		super.onStop();
	}
	
}
