/*
 * Shows a searchable list of doctor questions and answers downloaded as JSON, and lets the user
 * write a new question. onCreate builds a custom action bar with a hidden search field, picks the
 * endpoint from the device language, shows a notice on first launch, and starts
 * AnswerQuoestionJsonRequest when online. That task's onPostExecute parses the body through
 * AskDoctorJsonParser and installs the QuestionAswerAdapter that the search field filters.
 * Back-press handling depends on whether that adapter and list exist yet. PostNewQuoestion posts
 * form data and clears the question field when the reply is "true".
 */
package com.dalbenex.eyecareplus.guide.askadoctor;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.activity.actionbar.EyeGuideActionBarActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class AskDoctorActivity extends BaseActivity implements AbsListView.OnScrollListener {
	
	private ListView listView ;
	private ArrayList<QuestionAnswer> qaList;

	/**
	 * Static, so code outside this instance can reach the current screen's question field;
	 * onDestroy clears it only while it still belongs to the instance being destroyed.
	 */
	public static EditText questionEdittext;
	private ProgressBar tipsProgressBar;
	private QuestionAswerAdapter qAadapter;
	private int width;
	private int height;
	private EditText searchEditText;
	private ImageView searchicon;
	private Typeface typeText;
	private Button back_btn;
	private TextView headerText;
	private TextView noResultText;
	/**
	 * Counts back presses over the whole life of the activity and is never reset, so once a search
	 * has been closed the next press finishes.
	 */
	private int backPressedCount;
	private Dialog attentionDialog;
	private EasyTracker easyTracker = null;
	private Button sendQuestion;
	/**
	 * True only on the first run, because onCreate stores false under the same preference key
	 * before showing the notice.
	 */
	boolean ATTENTION_FLAG;
	
	/**
	 * Default endpoint; onCreate swaps in the Russian one when the device language is ru, so every
	 * other language gets this one.
	 */
	private String URL = "https://www.vision-portal.example/en/askdoctor/answers.json";
	private String APP_LANG = "";
	private int actionBarHeight;
	/**
	 * Created once per activity, and an AsyncTask instance can run only once, so onCreate executes
	 * it at most one time.
	 */
	private AnswerQuoestionJsonRequest answerQuoestionJsonRequest;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_askdoctor);
		
		// Screen size in pixels; width sizes the question field and height places the no-result
		// text.
		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		
		answerQuoestionJsonRequest = new AnswerQuoestionJsonRequest();
		ActionBar actionBar = getActionBar();

		TypedValue tv = new TypedValue();
		// Converts the theme's action bar size to pixels for the search field's height; if the
		// attribute does not resolve, actionBarHeight stays 0.
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
		{
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
		}
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.search_edit_text, null);

		actionBar.setCustomView(v);
		typeText = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

		searchEditText = (EditText) v.findViewById(R.id.search_query);
		searchEditText.setTypeface(typeText);

		// The search field stays hidden until the search icon is tapped, which swaps it in for the
		// title, back button and icon.
		searchEditText.setVisibility(View.GONE);
		back_btn = (Button) v.findViewById(R.id.ask_doctor_back_btn);
		headerText = (TextView) findViewById(R.id.ask_doctor_header_title);

		String askDoctorTitle = getResources().getString(R.string.ask_a_doctor);
		
		headerText.setText(askDoctorTitle);
		headerText.setTypeface(typeText);

		searchicon = (ImageView) findViewById(R.id.search_icon);
		searchicon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchEditText.setVisibility(View.VISIBLE);
				searchEditText.setHeight(actionBarHeight);
				searchEditText.requestFocus();
				InputMethodManager imm = (InputMethodManager) AskDoctorActivity.this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
				headerText.setVisibility(8);
				back_btn.setVisibility(8);
				searchicon.setVisibility(8);

				// Removes the previous empty view before adding a new one, so repeated taps on the
				// icon leave only one in the list's parent.
				if (listView.getEmptyView() != null) {
					((ViewGroup) listView.getParent()).removeView(listView.getEmptyView());
				}
				View empty = getLayoutInflater().inflate(
						R.layout.no_search_result, null, false);
				TextView no_result = (TextView) empty
						.findViewById(R.id.no_search_result);
				no_result.setTypeface(typeText);
				((ViewGroup) listView.getParent()).addView(empty);
				listView.setEmptyView(empty);
				// With a screen height of 1920 px, the no-result text's top edge is set to 384 px.
				no_result.setTop(height / 5);

			}
		});

		back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Returns to the guide screen and finishes this one, instead of leaving it on the
				// back stack.
				Intent in = new Intent(AskDoctorActivity.this,EyeGuideActionBarActivity.class);
				startActivity(in);
				finish();

			}
		});

		searchEditText.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				System.out.println("Text [" + s + "]");
				// The adapter is null until the download finishes, so text typed before then
				// filters nothing.
				if (qAadapter != null) {
					qAadapter.getFilter().filter(s.toString());
				}

			}

			public void beforeTextChanged(CharSequence s, int start, int count,int after) {

			}

			public void afterTextChanged(Editable s) {

			}
		});

		questionEdittext = (EditText) findViewById(R.id.editTextQuestion);
		final int dpwidth = (int)getResources().getDimension(R.dimen.ask_doctor_add_width);
		listView = (ListView) findViewById(R.id.askdoctor_listview);
		listView.setOnScrollListener(this);
		
		// Leaves the ask_doctor_add_width dimension free in the row; for example, with a width of
		// 1080 px and a dimension of 200 px, the field becomes 880 px wide.
		questionEdittext.setWidth(width-dpwidth);
		// Not focusable at start, so the keyboard does not open on launch; the touch listener
		// below turns focus on at the first touch.
		questionEdittext.setFocusable(false);
		
		APP_LANG = Locale.getDefault().getLanguage();

		// The ask-a-question area is made visible only for Russian or English; for other languages
		// it keeps the visibility set in the layout.
		if (APP_LANG.equalsIgnoreCase("ru") || APP_LANG.equalsIgnoreCase("en")) {
			findViewById(R.id.ask_question_layout).setVisibility(View.VISIBLE);
		}
		
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
		actionBar.setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = prefs.edit();
	
		// Defaults to true when the key is absent; commit writes false synchronously before the
		// dialog opens.
		ATTENTION_FLAG = prefs.getBoolean("ask_doctor_attentions_flag",true);
		
		if(ATTENTION_FLAG){
			editor.putBoolean("ask_doctor_attentions_flag", false);
			editor.commit();
			showAttention(getResources().getString(R.string.ask_a_doctor_attention));	
		}
	
		if (APP_LANG.equalsIgnoreCase("ru")) {
			URL = "https://www.vision-portal.example/ru/askdoctor/answers.json";
		}
		
		// qaList is created only when a download starts: onBackPressed reads a null qaList as
		// "nothing is loading", and onPostExecute falls back to this empty list if the download
		// fails.
		if (AskDoctorUtils.isOnline(this)) {
			qaList = new ArrayList<QuestionAnswer>();
			answerQuoestionJsonRequest.execute(URL);
		} else {
			Toast.makeText(getApplicationContext(), R.string.no_internet, Toast.LENGTH_LONG).show();
		}
		// Looked up after execute() is called, but onPostExecute runs on the main thread only
		// after onCreate returns, so the field is set by then.
		tipsProgressBar = (ProgressBar) findViewById(R.id.askdoctorProgressBar);
		sendQuestion = (Button)findViewById(R.id.sendQuestion);
	
		
		questionEdittext.setOnTouchListener(new View.OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		    	questionEdittext.setFocusableInTouchMode(true);
		        // Returning false lets the normal touch handling run, so the same tap also places
		        // the cursor.
		        return false;
		    }
		});
		
		questionEdittext.addTextChangedListener(new TextWatcher() {   
		    public void afterTextChanged(Editable str) {
		    	// Whitespace-only text counts as empty here.
		    	if(str.toString().trim().length()>0){
		    		sendQuestion.setBackgroundResource(R.drawable.ask_button_selector);
		    	}else{
		    		sendQuestion.setBackgroundResource(R.drawable.send_active);
		    	}
		    }

		    public void beforeTextChanged(CharSequence str, int start, int count, int after) {}    
		    public void onTextChanged(CharSequence str, int start, int before, int count) {}
		});		
		
		sendQuestion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String questionText = questionEdittext.getText().toString();
				
				// Only an exactly empty string is rejected, so whitespace-only text still opens
				// the dialog.
				if(!questionText.equalsIgnoreCase("")){
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(questionEdittext.getWindowToken(), 0);
					AskDoctorUtils.showAskDoctorMoreInfoDialog(AskDoctorActivity.this, questionText);
				}
				
			}
		});

	}
	
	
    @Override
    public void onBackPressed() {
    	// Nothing happens while the download builds the adapter; with no download, back finishes. The first press closes an open
    	// search or finishes; the second press finishes.
    	backPressedCount++;
    	if(qAadapter!= null){
	    	if(backPressedCount==1){
	    		if(searchEditText.getVisibility()!=View.GONE && !searchEditText.getText().equals(""))
	    		{
			    		searchEditText.setText("");
			    		searchEditText.setVisibility(View.GONE);
			    		headerText.setVisibility(View.VISIBLE);
			    		back_btn.setVisibility(View.VISIBLE);
			    		searchicon.setVisibility(View.VISIBLE);
	    		}else{
	    			finish();
	    		}
	    		
	    	}else if(backPressedCount==2){
	    		finish();
	    	}
    	} else if (qaList == null) {
    		finish();
    	}
    }

    @Override
    public void onDestroy() {
    	// Clears the static reference only if it still points at this instance's field, so a newer
    	// instance's field is not cleared.
    	if (questionEdittext != null && questionEdittext.getContext() == this) {
    		questionEdittext = null;
    	}
    	super.onDestroy();
    }
    
    public void resetEditext(){
    	questionEdittext.setText("");
    }
	
    
	/**
	 * Builds a title-less dialog that a touch outside does not dismiss; its button calls
	 * closeAttention.
	 */
	public void showAttention(String attentionText) {
		Typeface opensansRegular = Typeface
				.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		attentionDialog = new Dialog(this);
		attentionDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		attentionDialog.setContentView(getLayoutInflater().inflate(R.layout.attention_layout, null));
		attentionDialog.setCanceledOnTouchOutside(false);

		TextView attentionHeader = (TextView) attentionDialog.findViewById(R.id.attention);
		attentionHeader.setTypeface(opensansRegular);

		TextView attentionText1 = (TextView) attentionDialog.findViewById(R.id.attentionText);
		attentionText1.setText(attentionText);
		attentionText1.setTypeface(opensansRegular);

		Button attentionBtn = (Button) attentionDialog.findViewById(R.id.buttonAttention);
		attentionBtn.setTypeface(opensansRegular);
		attentionBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeAttention();
			}
		});
		attentionDialog.show();
	}
	
	public void closeAttention() {
		// The dialog exists only if showAttention ran, which happens only on the first launch.
		if (attentionDialog != null) {
			attentionDialog.dismiss();
		}
	}
	
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
		// For example, with rows 10 to 14 visible (firstVisibleItem 10, visibleItemCount 5) in a
		// 15-row list, lastItem is 15 and an event is sent. Each callback while the last row is in
		// view sends one, and so does an empty list, where 0 + 0 = 0.
		final int lastItem = firstVisibleItem + visibleItemCount;

        if (lastItem == totalItemCount) {        	
           
        	try {
				// Tracker errors are caught here, so analytics can never stop scrolling.
				easyTracker = EasyTracker.getInstance(getApplicationContext());
				easyTracker.send(MapBuilder.createEvent("Ask_doctor","Scrolled", "DOWN", null).build());	
        	} catch (Exception e1) {
				e1.printStackTrace();
			}
        }
	}
	
	
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	
	}
	
	
	/**
	 * Downloads the answers JSON off the main thread, then builds the list on the main thread.
	 */
	class AnswerQuoestionJsonRequest extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... uri) {
			// Returns the body as a string only on HTTP 200. Any other status is turned into an
			// IOException, and like a protocol error it leaves responseString null. The connection
			// manager is shut down in every case.
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response;
			String responseString = null;
			try {
				response = httpclient.execute(new HttpGet(uri[0]));
				StatusLine statusLine = response.getStatusLine();
				if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					response.getEntity().writeTo(out);
					out.close();
					// ByteArrayOutputStream.toString decodes the body with the platform's default
					// charset.
					responseString = out.toString();
				} else {
					// Close connection
					response.getEntity().getContent().close();
					throw new IOException(statusLine.getReasonPhrase());
				}
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
				
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
			return responseString;
		}

		@Override
		protected void onPostExecute(String result) {
			// A null result means the request failed, so qaList keeps the empty list set in
			// onCreate.
			if (result != null) {
				qaList = AskDoctorJsonParser.parseAnswerQuestionData(result);
			} else {
				Toast.makeText(getApplicationContext(), R.string.no_internet, Toast.LENGTH_LONG).show();
			}

			// The adapter is built even when the list is empty, so search filtering and the
			// back-press logic start working once loading ends.
			qAadapter = new QuestionAswerAdapter(AskDoctorActivity.this,qaList);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

				}
			});
			listView.setAdapter(qAadapter);
			tipsProgressBar.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Posts a new question as a form. The caller supplies the field map and the URL in execute's
	 * first parameter.
	 */
	public class PostNewQuoestion extends AsyncTask<String, String, String> {

		private HashMap<String, String> mData = null;
		Context mContext;

		public PostNewQuoestion(HashMap<String, String> data,Context context) {
			mData = data;
			mContext = context;
		}

		protected String doInBackground(String... params) {

			String result = "";
			HttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost(params[0]);
			try {
				// Add your data
				ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
				// Each map entry becomes one form field, and the whole form is encoded as UTF-8.
				for (String key : mData.keySet()) {
					nameValuePair.add(new BasicNameValuePair(key, mData.get(key)));
				}
				post.setEntity(new UrlEncodedFormEntity(nameValuePair,"UTF-8"));
				
				// Execute HTTP Post Request
				HttpResponse response = client.execute(post);
				StatusLine statusLine = response.getStatusLine();
				// Only a 200 reply fills result; any other status or exception leaves it "", which
				// onPostExecute ignores.
				if (statusLine.getStatusCode() == 200) {
					byte[] resultByte = EntityUtils.toByteArray(response.getEntity());
					result = new String(resultByte, "UTF-8");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (Exception e) {
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			// Only a body equal to "true", ignoring case, counts as accepted; it clears the
			// question field and shows the confirmation toast.
			if (result.equalsIgnoreCase("true")) {
				AskDoctorActivity.this.resetEditext();
				Toast.makeText(mContext,mContext.getResources().getString(R.string.submitted_text), Toast.LENGTH_LONG).show();
			} 

		}
	}
	
}
