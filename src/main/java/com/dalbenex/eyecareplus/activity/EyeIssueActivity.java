/*
 * Collects which eye issues the user has. Five toggles, a no-problem choice and four specific
 * issues, keep the diseases list of the patient conditions in step with what is checked, after
 * that list and the sex, age and nationality fields are reset. Next records in UsageStates that
 * the choice was made, saves the conditions, and opens TrainingTimesActivity followed by
 * GIFinishActivity. Back opens the same two screens without saving.
 */
package com.dalbenex.eyecareplus.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.LoadingHelper;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.Disease;
import com.dalbenex.eyecareplus.apiservice.PatientConditions;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.UsageStates;
import com.dalbenex.eyecareplus.patientinfo.GIFinishActivity;
import com.dalbenex.eyecareplus.patientinfo.TrainingTimesActivity;

import java.util.List;

public class EyeIssueActivity extends BaseActivity {

    public static final int STEP_INDEX = 0;

    /**
     * The toggles are fields so each listener can read and change the others.
     */
    public TextView issueTitle;
    public TextView issueDesc;
    public ToggleButton noProblemToggle;
    public ToggleButton lazyEyeToggle;
    public ToggleButton dryEyeToggle;
    public ToggleButton redEyeToggle;
    public ToggleButton spasmToggle;
    public Button nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        LoadingHelper.apply(getResources().getConfiguration(), this);
        setContentView(R.layout.eye_issue_activity);

        FontManager fontManager = FontManager.getInstance();
        Typeface titleTypeface = fontManager.getTitleTypeface();
        Typeface bodyTypeface = fontManager.getBodyTypeface();

        issueTitle = (TextView) findViewById(R.id.issueTitle);
        issueDesc = (TextView) findViewById(R.id.issueDesc);
        lazyEyeToggle = (ToggleButton)findViewById(R.id.lazy_eye);
        dryEyeToggle = (ToggleButton)findViewById(R.id.dry_eye);
        redEyeToggle = (ToggleButton)findViewById(R.id.red_eye);
        noProblemToggle = (ToggleButton)findViewById(R.id.noProblem);
        spasmToggle = (ToggleButton)findViewById(R.id.spasm_of_accomodation);
        nextButton = (Button)findViewById(R.id.nextButton);

        issueTitle.setTypeface(titleTypeface);
        issueDesc.setTypeface(titleTypeface);
        lazyEyeToggle.setTypeface(bodyTypeface);
        dryEyeToggle.setTypeface(bodyTypeface);
        redEyeToggle.setTypeface(bodyTypeface);
        noProblemToggle.setTypeface(bodyTypeface);
        // The same PatientService and conditions object read here are used by the next button to
        // save.
        final PatientService patientService = PatientService.getInstance();
        final PatientConditions conditions = patientService.getPatientConditions();
        // The list comes from the conditions and is cleared so each visit starts with no issues;
        // the same list object is later passed back through setDiseases.
        final List<Disease> diseases = conditions.getDiseases();
        diseases.clear();
        // "No problem" unchecks every specific issue, and each specific issue unchecks "No
        // problem". The setChecked(false) calls trigger the other listeners, but those change
        // other toggles only when their own toggle is checked, so the listeners never bounce back
        // and forth.
        noProblemToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking no problem clears each specific toggle, and their listeners then remove
                // their entries, so the list ends up holding only NONE.
                if (noProblemToggle.isChecked()) {
                    lazyEyeToggle.setChecked(false);
                    dryEyeToggle.setChecked(false);
                    redEyeToggle.setChecked(false);
                    spasmToggle.setChecked(false);
                    // The contains check keeps each disease in the list at most once, even if the
                    // listener fires again for a toggle that is already checked.
                    if (!diseases.contains(Disease.NONE)) diseases.add(Disease.NONE);
                } else {
                    // Unchecking removes the entry; remove on a list without it leaves the list
                    // unchanged.
                    diseases.remove(Disease.NONE);
                }
            }
        });
        lazyEyeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // An issue is in the list exactly while its toggle is checked.
                if (lazyEyeToggle.isChecked()) {
                    // Clearing noProblemToggle fires its listener, which then removes NONE from
                    // the list.
                    noProblemToggle.setChecked(false);
                    if (!diseases.contains(Disease.LAZY_EYE)) diseases.add(Disease.LAZY_EYE);
                } else {
                    diseases.remove(Disease.LAZY_EYE);
                }
            }
        });
        redEyeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (redEyeToggle.isChecked()) {
                    noProblemToggle.setChecked(false);
                    if (!diseases.contains(Disease.REDEYE)) diseases.add(Disease.REDEYE);
                } else {
                    diseases.remove(Disease.REDEYE);
                }
            }
        });
        spasmToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (spasmToggle.isChecked()) {
                    noProblemToggle.setChecked(false);
                    if (!diseases.contains(Disease.ACCOMMODATION_SPASM)) diseases.add(Disease.ACCOMMODATION_SPASM);
                } else {
                    diseases.remove(Disease.ACCOMMODATION_SPASM);
                }
            }
        });
        dryEyeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (dryEyeToggle.isChecked()) {
                    noProblemToggle.setChecked(false);
                    if (!diseases.contains(Disease.DRYEYE)) diseases.add(Disease.DRYEYE);
                } else {
                    diseases.remove(Disease.DRYEYE);
                }
            }
        });

        // Sex, age and nationality are reset to null each time this screen opens; the conditions
        // are saved only from the next button.
        conditions.setSex(null);
        conditions.setAge(null);
        conditions.setNationality(null);
        conditions.setDiseases(diseases);

        spasmToggle.setTypeface(bodyTypeface);
        nextButton.setTypeface(titleTypeface);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppService appService = AppService.getInstance();
                UsageStates usageStates = appService.getUsageStates();
                // The flag is saved through AppService, separately from the conditions, which
                // PatientService saves.
                usageStates.setEyeIssueSelected(true);
                appService.save(usageStates);
                patientService.save(conditions);
                // Started in this order, GIFinishActivity ends up above TrainingTimesActivity, so
                // it is shown first and TrainingTimesActivity appears when it closes.
                startActivity(new Intent(EyeIssueActivity.this, TrainingTimesActivity.class));
                startActivity(new Intent(EyeIssueActivity.this, GIFinishActivity.class));
                EyeIssueActivity.this.finish();
            }
        });
    }

    /**
     * Back skips the default handling and both saves, so the usage flag and conditions are not
     * stored, yet the same two screens open.
     */
    @Override
    public void onBackPressed() {
        this.finish();
        this.startActivity(new Intent(this, TrainingTimesActivity.class));
        this.startActivity(new Intent(this, GIFinishActivity.class));
        this.finish();
    }
}
