/*
 * Runs a four-page profile questionnaire (sex, age group, nationality, eye conditions) in a
 * ViewPager whose page count follows the size of the static pageItems list. Pages are appended one
 * at a time by goToNextPage, and the advanceAllowed flag, reset by this class and set by the
 * scroll listener, gates moving on. Answers are read from the static profileValues and
 * selectedDiseases, which this class fills itself only from an existing profile. On the fourth
 * page, the next button writes them into PatientConditions, saves them and opens either home or
 * GIFinishActivity.
 */
package com.dalbenex.eyecareplus.patientinfo;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalbenex.eyecareplus.util.ResourceKeyFactory;
import com.dalbenex.eyecareplus.util.AppConfig;
import com.dalbenex.eyecareplus.util.FontManager;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.ABTestService;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.Disease;
import com.dalbenex.eyecareplus.apiservice.Nationality;
import com.dalbenex.eyecareplus.apiservice.PatientConditions;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.Sex;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.apiservice.UsageStates;
import com.dalbenex.eyecareplus.component.ViewPagerFixed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GIFragment extends FragmentActivity implements View.OnClickListener {
	/**
	 * Static, so the list is shared across instances and outlives the activity; onCreate clears it
	 * and refills it from the saved profile's diseases.
	 */
	public static List<String> selectedDiseases = new ArrayList<>();
	public static ViewPagerFixed pager;
	public QuestionPagerAdapter pagerAdapter;
	public List<String> questionTexts = null;
	public List<String> categoryLabels = null;
	public TextView skipText;
	public static Button nextButton;
	public Typeface headingTypeface;
	public Typeface bodyTypeface;
	/**
	 * This is a raw list of per-page option sets: a Sex map, the age-group keys, a Nationality map
	 * and a Disease map, with entry i feeding page i.
	 */
	public static List pageItems;
	public Map<Disease, String> diseaseLabels;
	public Map<Sex, String> sexLabels;
	public Map<Nationality, String> nationalityLabels;
	/**
	 * This is set in the scroll listener only while no age is saved, and cleared by goToNextPage
	 * after moving to pages 0 to 2.
	 */
	public static boolean advanceAllowed;
	public String genderValue;
	public String nationalityValue;
	/**
	 * onClick reads index 0 as the sex name, index 1 as an age-group key and index 2 as the
	 * nationality name.
	 */
	public static String[] profileValues = new String[3];
	public String ageGroupValue;
	/**
	 * Each age-group label maps to the single age stored for that group, for example "22 - 45" to
	 * 34.
	 */
	public Map<String, Integer> ageGroups;
	public Integer ageValue;
	public ArrayList<String> ageGroupKeys;

	public PatientService patientService;
	public PatientConditions patientConditions;
    public UsageStates usageStates;
    public AppService appService;

    @Override
	public void onClick(View v) {
		// Saving happens only on page index 3 with at least one disease chosen; every other click
		// goes through goToNextPage instead.
		if (pager.getCurrentItem() == 3 && !selectedDiseases.isEmpty()) {
			genderValue = profileValues[0];
			nationalityValue = profileValues[2];
			ageGroupValue = profileValues[1];
			// The stored age is taken from the chosen group, so picking "10 - 22" saves 16.
			ageValue = ageGroups.get(ageGroupValue);
			// valueOf needs the uppercased string to match an enum constant exactly, and a null
			// entry makes toUpperCase throw.
			patientConditions.setSex(Sex.valueOf(genderValue.toUpperCase()));
			patientConditions.setAge(ageValue);
			patientConditions.setNationality(Nationality.valueOf(nationalityValue.toUpperCase()));

			List<Disease> diseases = patientConditions.getDiseases();
			diseases.clear();
			for (String s : selectedDiseases)
				diseases.add(Disease.valueOf(s.toUpperCase()));

			// Choosing NONE empties the list, so the stored profile has no diseases even when
			// other conditions were also ticked.
			if (diseases.contains(Disease.NONE))
				diseases.removeAll(diseases);

			// No saved age means this is the first profile; otherwise the event is an update and
			// the id is set to 1 before saving.
			if (PatientService.getInstance().getPatientConditions().getAge() == null)
				TrackingService.getInstance().trackEvent(AppItem.MAIN_PROFILE, "create_profile");

			else {
                TrackingService.getInstance().trackEvent(AppItem.MAIN_PROFILE, "update_profile");
				patientConditions.setId(1);
			}
			patientService.save(patientConditions);

			// When the flag is set, home opens and this activity is not finished; otherwise the
			// finish screen replaces it.
			if (usageStates.isFillInProfileFromProfileFragment()) {
				startActivity(ABTestService.getInstance().getHomeIntent());
			} else {
				startActivity(new Intent(this, GIFinishActivity.class));
				finish();
			}
		} else
			goToNextPage();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The full-screen flags are set before super.onCreate and before the layout is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gi_view_pager);
		this.patientService = PatientService.getInstance();
		this.patientConditions = patientService.getPatientConditions();

		// A LinkedHashMap keeps insertion order, so ageGroupKeys lists the groups from "45 +" down
		// to "0 - 10".
		ageGroups = new LinkedHashMap<>();
		ageGroups.put("45 +", 60);
		ageGroups.put("22 - 45", 34);
		ageGroups.put("10 - 22", 16);
		ageGroups.put("0 - 10", 5);

		AppService appService = AppService.getInstance();
        UsageStates usageStates = appService.getUsageStates();
		this.usageStates = usageStates;
		this.appService = appService;

		pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
		TrackingService.getInstance().trackScreen(AppItem.KNOW_YOUR_PROBLEM);
		pager = (ViewPagerFixed) findViewById(R.id.viewpager);

		headingTypeface = FontManager.getInstance().getHeadingTypeface();
		bodyTypeface = FontManager.getInstance().getBodyTypeface();

		String sex = getResources().getString(R.string.home_main_page_gender);
		String age = getResources().getString(R.string.home_main_page_age_group);
		String nationality = getResources().getString(R.string.home_main_page_recial_belonging);
		String disease = getResources().getString(R.string.home_main_page_eye_issue);

		nextButton = (Button) findViewById(R.id.nextButton);
		skipText = (TextView) findViewById(R.id.skip);
		nextButton.setTypeface(headingTypeface);
		skipText.setTypeface(bodyTypeface);
		nextButton.setOnClickListener(this);

		categoryLabels = new ArrayList<>();
		categoryLabels.add(sex);
		categoryLabels.add(age);
		categoryLabels.add(nationality);
		categoryLabels.add(disease);

		questionTexts = new ArrayList<>();
		questionTexts.add(getResources().getString(R.string.home_main_page_specify_gender));
		questionTexts.add(getResources().getString(R.string.home_main_page_choose_your_age));
		questionTexts.add(getResources().getString(R.string.home_main_page_identify_your_vulnerability));
		questionTexts.add(getResources().getString(R.string.home_main_page_specify_your_eye_condition));

		// For a complete saved profile, profileValues is pre-filled. The age is mapped back to its
		// group label, so a saved 60 gives "45 +".
		Integer age1 = patientService.getPatientConditions().getAge();
		if (age1 != null) {
			if (patientService.getPatientConditions().getSex() != null && patientService.getPatientConditions().getNationality() != null) {
				profileValues[0] = patientConditions.getSex().name();
				String ageGroup = "";
				for(Map.Entry<String, Integer> entry : ageGroups.entrySet()) {
					if (entry.getValue() == patientConditions.getAge()) ageGroup = entry.getKey();
				}
				profileValues[1] = ageGroup;
				profileValues[2] = patientConditions.getNationality().name();

				selectedDiseases.clear();
				for(Disease diseaseName : patientConditions.getDiseases()) {
					selectedDiseases.add(diseaseName.name());
				}
			}
		}
		// The list is rebuilt here from the saved diseases whether or not the profile above was
		// complete.
		selectedDiseases.clear();
		if (patientService.getPatientConditions().getDiseases() != null) {
			for (Disease diseaseName : patientConditions.getDiseases()) {
				selectedDiseases.add(diseaseName.name());
			}
		}

		// Display labels come from AppConfig under keys built from a prefix plus the enum name, in
		// enum declaration order.
		sexLabels = new LinkedHashMap<>();
		Sex[] sexValues = Sex.values();
		for (int i = 0; i < Sex.values().length; i++) {
			String label = AppConfig.getInstance().getString(AppItem.MAIN_PAGE, ResourceKeyFactory.newBuilder("sex_").append(sexValues[i].toString()).toString());
			sexLabels.put(sexValues[i], label);
		}
		nationalityLabels = new LinkedHashMap<>();
		Nationality[] nationalityValues = Nationality.values();
		for (int i = 0; i < Nationality.values().length; i++) {
			String label = AppConfig.getInstance().getString(AppItem.MAIN_PAGE, ResourceKeyFactory.newBuilder("nationality_").append(nationalityValues[i].toString()).toString());
			nationalityLabels.put(nationalityValues[i], label);
		}
		ageGroupKeys = new ArrayList<>(ageGroups.keySet());

		diseaseLabels = new LinkedHashMap<>();
		Disease[] diseaseValues = Disease.values();
		for (int i = 0; i < Disease.values().length; i++) {
			String label = AppConfig.getInstance().getString(AppItem.MAIN_PAGE, ResourceKeyFactory.newBuilder("disease_").append(diseaseValues[i].toString()).toString());
			diseaseLabels.put(diseaseValues[i], label);
		}

		// Only the sex page exists at first; goToNextPage appends the other three one by one.
		pageItems = new ArrayList<>();
		pageItems.add(sexLabels);

		skipText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Skip goes home with CLEAR_TOP and saves none of the answers.
				Intent intent = ABTestService.getInstance().getHomeIntent();
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				finish();
				startActivity(intent);
			}
		});

		// The pager first gets this separate adapter instance; goToNextPage later installs
		// pagerAdapter in its place.
		QuestionPagerAdapter adapter = new QuestionPagerAdapter(getSupportFragmentManager());
		pagerAdapter.notifyDataSetChanged();
		pager.setAdapter(adapter);
		ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Advancing is allowed once the pager scrolls over a page before the last one
				// added, and only while no age is saved; on index 3 the button text changes to
				// done.
				if (position < pageItems.size() - 1 && PatientService.getInstance().getPatientConditions().getAge() == null) {
					advanceAllowed = true;
				}

				if (position == 3) {
					nextButton.setText(getResources().getString(R.string.home_main_page_done));
				}
			}
		};
		pager.addOnPageChangeListener(pageChangeListener);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is inflated from menu_main; the settings item is consumed without any action.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings)
			return true;
		return super.onOptionsItemSelected(item);
	}

	public void goToNextPage() {
		// Without a saved age, moving on requires advanceAllowed and otherwise shows a toast; once
		// an age is saved, moving on is always allowed.
		if (!advanceAllowed && PatientService.getInstance().getPatientConditions().getAge() == null) {
			String msg = getResources().getString(R.string.home_main_page_toast_answer_to_continue);
			Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
			toast.show();
		} else {
			int current = pager.getCurrentItem();

			boolean needToUpdate = false;
			// On the last existing page, the next option set is appended according to the current
			// size: 1 adds ages, 2 adds nationalities and 3 adds diseases. A size of 4 adds
			// nothing and leaves needToUpdate false.
			if (current >= pageItems.size() - 1) {

				switch (pageItems.size()) {
					case 1:
						pageItems.add(ageGroupKeys);
						needToUpdate = true;
						break;
					case 2:
						pageItems.add(nationalityLabels);
						needToUpdate = true;
						break;
					case 3:
						pageItems.add(diseaseLabels);
						needToUpdate = true;
						break;
				}
			} else {
				needToUpdate = true;
			}
			if (needToUpdate) {
				// The adapter is set again so that the pager rebuilds its pages with the new count
				// before moving.
				pagerAdapter.notifyDataSetChanged();
				pager.setAdapter(pagerAdapter);
			}
			// The pager moves only if a page exists after the current one, so from index 3 it
			// stays put.
			if (current + 1 < pageItems.size()) {
				pager.setCurrentItem(current + 1);
			}
			// Pages 0 to 2 each need a fresh answer before the next move; page 3 keeps the flag as
			// it is.
			if (pager.getCurrentItem() < 3) {
				advanceAllowed = false;
			}
		}
	}

	/**
	 * Reads getCount from pageItems and builds each page from the matching label, question text
	 * and option set, passing the activity along.
	 */
	public class QuestionPagerAdapter extends FragmentStatePagerAdapter {

		public QuestionPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			if (i == 0 || i == 1 || i == 2 || i == 3)
				return QuestionFragment.newInstance(categoryLabels.get(i), questionTexts.get(i), pageItems.get(i), i, GIFragment.this);

			return QuestionFragment.newInstance(categoryLabels.get(i), questionTexts.get(0), pageItems.get(0), i, GIFragment.this);
		}

		@Override
		public int getCount() {
			return pageItems.size();
		}
	}
}
