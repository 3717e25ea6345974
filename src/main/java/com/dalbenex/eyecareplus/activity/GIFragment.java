/*
 * Runs a four-page questionnaire (gender, age group, nationality, eye condition) in a pager that
 * moves forward only through the Next button. onCreate builds the title list and the option pages
 * and gives the pager a GIPagerAdapter. Answers are read from the static lists optionText and
 * choisenItems, and markAnswered must be called before Next will move on. After the last page,
 * onClick turns the answers into enum values, saves them through PatientService and replaces this
 * screen with GIFinishActivity.
 */
package com.dalbenex.eyecareplus.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.Disease;
import com.dalbenex.eyecareplus.apiservice.Nationality;
import com.dalbenex.eyecareplus.apiservice.PatientConditions;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.Sex;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.util.ConfigManager;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.MessageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GIFragment extends FragmentActivity implements View.OnClickListener{

	/**
	 * Static view references let the static members work without an instance; each onCreate points
	 * them at the newest instance's views.
	 */
	private static NonSwipeableViewPager vpPager;
	private static TextView generalInformationText;
	private static Button next;
	List<String> prompts = null;
	private Typeface typeface;
	/**
	 * Reset after every Next click, so each page needs its own markAnswered call before the pager
	 * will advance.
	 */
	private static boolean answered = false;
	private List<String> titleList = null;
	private String sexString;
	private String nationalityString;
	private String ageString;
	private Integer age;
	
	/**
	 * Read by position: index 0 must hold the disease name that onClick converts to a Disease
	 * constant.
	 */
	public static ArrayList<String> choisenItems = new ArrayList<String>();
	/**
	 * Indexed by page: 0 holds the gender text, 1 the age band and 2 the nationality, matching the
	 * order of optionPages.
	 */
	public static ArrayList<String> optionText = new ArrayList<String>();
	/**
	 * Raw list of per-page option collections; its size sets how many pages onClick steps through
	 * before saving.
	 */
	static List optionPages = null;
	
	public static void markAnswered() {
		answered = true;
	}

	@Override
	public void onClick(View view) {
		if (!answered)
			MessageHelper.showToast(this,
					getResources().getString(R.string.toast_answer_to_continue));
		else {
			// With four pages, a click on page 2 moves to page 3 and updates the title; on page 3
			// the test 4 < 4 fails and the answers are saved instead.
			if (vpPager.getCurrentItem() + 1 < optionPages.size()) {
				vpPager.setCurrentItem(vpPager.getCurrentItem() + 1);
				generalInformationText.setText(titleList.get(vpPager.getCurrentItem()));
			} else {
				// if it's last
				
				sexString = optionText.get(0);
				nationalityString = optionText.get(2);
				ageString = optionText.get(1);
				// Each age band maps to one representative age, e.g. "22 - 45" stores 34; the
				// cases must match the labels added to ageHashMap character for character.
				switch (ageString) {
					case "0 - 10":
						age = 5;
						break;
					case "10 - 22":
						age = 16;
						break;
					case "22 - 45":
						age = 34;
						break;
					case "45 +":
						age = 60;
						break;
				}
				PatientService patientService = PatientService.getInstance();
				PatientConditions patientConditions = patientService.getPatientConditions();
				// Enum.valueOf needs the upper-cased text to equal a constant name exactly, e.g.
				// "male" becomes MALE; any other text throws IllegalArgumentException.
				patientConditions.setSex(Sex.valueOf(sexString.toUpperCase()));
				patientConditions.setAge(age);
				patientConditions.setNationality(Nationality.valueOf(nationalityString.toUpperCase()));
				// The chosen condition replaces the stored disease list.
				patientConditions.getDiseases().clear();
				patientConditions.getDiseases().add(Disease.valueOf(choisenItems.get(0).toUpperCase()));
				patientService.save(patientConditions);
				
				// Finishing removes the questionnaire from the back stack, so Back from the finish
				// screen does not return here.
				Intent i = new Intent(this, GIFinishActivity.class);
				finish();
				startActivity(i);
			}
		}
		answered = false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gi_view_pager);
		TrackingService.getInstance().trackScreen(AppItem.KNOW_YOUR_PROBLEM);
		vpPager = (NonSwipeableViewPager) findViewById(R.id.viewpager);
		generalInformationText = (TextView) findViewById(R.id.generalInformationText);;
		typeface = FontManager.getInstance().getTitleTypeface();
		String sex = getResources().getString(R.string.gender);
		String age = getResources().getString(R.string.age_group);
		String nationality = getResources().getString(R.string.recial_belonging);
		String vulnerability = getResources().getString(R.string.eye_issue);
		TextView generalInformationText = (TextView) findViewById(R.id.generalInformationText);
		generalInformationText.setTypeface(FontManager.getInstance().getTitleTypeface());
		generalInformationText.setText(sex);
		
		next = (Button) findViewById(R.id.nextButton);
		next.setTypeface(typeface);
		next.setOnClickListener(this);
		
		titleList = new ArrayList<String>();
		titleList.add(sex);
		titleList.add(age);
		titleList.add(nationality);
		titleList.add(vulnerability);
		
		prompts = new ArrayList<String>();
		prompts.add(getResources().getString(R.string.specify_gender));
		prompts.add(getResources().getString(R.string.choose_your_age));
		prompts.add(getResources().getString(R.string.identify_your_vulnerability));
		prompts.add(getResources().getString(R.string.specify_your_eye_condition));
		
		// Each enum constant is paired with display text from ConfigManager, looked up under a key
		// prefix plus the constant name, such as "sex_" followed by the constant.
		HashMap<Sex, String> genderHashMap = new HashMap<>();
		for (Sex sexValue: Sex.values()) {
			String sexText = ConfigManager.getInstance().getString(AppItem.MAIN_PAGE, "sex_" + sexValue.toString());
			genderHashMap.put(sexValue, sexText);
		}
		
		HashMap<Nationality, String> nationalityHashMap = new HashMap<>();
		for (Nationality nationalityValue: Nationality.values()) {
			String nationalityText = ConfigManager.getInstance().getString(AppItem.MAIN_PAGE, "nationality_" + nationalityValue.toString());
			nationalityHashMap.put(nationalityValue, nationalityText);
		}
		
		// A plain list rather than a map, because these labels are the exact strings that onClick
		// switches on.
		ArrayList<String> ageHashMap = new ArrayList<>();
		ageHashMap.add("0 - 10");
		ageHashMap.add("10 - 22");
		ageHashMap.add("22 - 45");
		ageHashMap.add("45 +");
		
		HashMap<Disease, String> diseaseHashMap = new HashMap<>();
		for (Disease diseaseValue : Disease.values()) {
			String diseaseText =  ConfigManager.getInstance().getString(AppItem.MAIN_PAGE, "disease_" + diseaseValue.toString());
			diseaseHashMap.put(diseaseValue, diseaseText);
		}
		
		// The order here fixes the page order and the titleList and prompts indexes: 0 gender, 1
		// age, 2 nationality, 3 disease.
		optionPages = new ArrayList();
		optionPages.add(genderHashMap);
		optionPages.add(ageHashMap);
		optionPages.add(nationalityHashMap);
		optionPages.add(diseaseHashMap);
		vpPager.setAdapter(new GIPagerAdapter(this, this.getSupportFragmentManager()));
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed and nothing else happens.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
