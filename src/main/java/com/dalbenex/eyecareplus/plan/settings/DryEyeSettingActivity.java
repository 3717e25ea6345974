/*
 * Edits the dry-eye workout's reminder frequency and working-hour range, writing each change
 * straight to one DryEyeWorkoutSettings instance. That instance is created in onCreate and
 * captured by both listeners. The frequency is picked from a dialog of fixed minute values. The
 * working hours come from a two-thumb RangeSlider whose float values are read as 24-hour hours.
 * The start-time text is rewritten only after a drag ends, and the settings are saved at that
 * point too.
 */
package com.dalbenex.eyecareplus.plan.settings;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbenex.eyecareplus.activity.adapters.ValueListAdapter;
import com.dalbenex.eyecareplus.activity.adapters.ValueSelectedListener;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.DryEyeWorkoutSettings;
import com.google.android.material.slider.RangeSlider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DryEyeSettingActivity extends BaseSettingsActivity {

    public TextView basicSettingsText;
    public TextView trainingDetailsText;
    public TextView startTimeText;
    public TextView frequencyText;
    public LinearLayout frequencyLayout;
    public RangeSlider rangeSlider;

    @Override
    public AppItem getAppItem() {
        return AppItem.DRY_EYE_WORKOUT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dry_eye_settings;
    }

    @Override
    public int getDefaultDuration() {
        return 5;
    }

    @Override
    public int getMinDuration() {
        return 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is final so the anonymous click and touch listeners can capture it, and it is their
        // only route to storage.
        final DryEyeWorkoutSettings settings = new DryEyeWorkoutSettings(preferences);

        startTimeText = findViewById(R.id.sDeStart);

        frequencyText = findViewById(R.id.sDeFrequencyValue);

        basicSettingsText = findViewById(R.id.settingsBasic);
        basicSettingsText.setTypeface(titleTypeface);
        trainingDetailsText = findViewById(R.id.settingsTrainingDetails);
        trainingDetailsText.setTypeface(titleTypeface);

        frequencyLayout = findViewById(R.id.sDeFrequencyLayout);

        rangeSlider = findViewById(R.id.slideBar);

        // The listener below reads slider values as 24-hour hours, so 8 and 20 stand for 8am and
        // 8pm. The slider starts at the stored working hours.
        ArrayList<Float> defaultValues = new ArrayList<>();
        Collections.addAll(defaultValues, (float) settings.getWorkingHourStart(), (float) settings.getWorkingHourEnd());

        rangeSlider.setValues(defaultValues);

        // Thumb labels show whole hours; the fraction is dropped, so 8.0 shows as "8".
        rangeSlider.setLabelFormatter(value -> String.valueOf((int) value));

        int fr = settings.getFrequency();

        frequencyText.setText(fr + " " + getResources().getString(R.string.settings_wp_timer_picker_unit_minutes));

        frequencyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String unit = getString(R.string.settings_wp_timer_picker_unit_minutes);
                // The frequency is read again on every click, so the dialog highlights the value
                // picked most recently, not the one from onCreate.
                int currentValue = settings.getFrequency();
                ValueSelectedListener pickListener = new ValueSelectedListener() {
                    @Override
                    public void onValueSelected(String value) {
                        // Every dialog entry is a digit string built by the loop below, so parsing
                        // yields one of 30, 35, ..., 90.
                        int pickedValue = Integer.parseInt(value);
                        frequencyText.setText(pickedValue + " " + getResources().getString(R.string.settings_wp_timer_picker_unit_minutes));
                        settings.setFrequency(pickedValue);
                    }
                };

                // Untitled, cancelable dialog listing 30..90 minutes in steps of 5
                Dialog dialog = new Dialog(DryEyeSettingActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.value_list_dialog);
                dialog.setCancelable(true);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                params.copyFrom(window.getAttributes());
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width dialog only as
                // tall as its content.
                params.width = -1;
                params.height = -2;
                // Colour 0 is fully transparent, which removes the window's own background behind
                // the dialog layout.
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setAttributes(params);
                ListView valueList = dialog.findViewById(R.id.value_list_dialog_content);
                List<String> values = new ArrayList<>();
                // This builds 13 entries: 30, 35, ..., 90.
                for (int value = 30; value <= 90; value += 5) {
                    values.add(String.valueOf(value));
                }
                ValueListAdapter adapter = new ValueListAdapter(dialog, pickListener, values, String.valueOf(currentValue));
                // This scrolls to the current frequency. A stored value outside 30..90, or not a
                // multiple of 5, has no entry, so indexOf gives -1.
                valueList.setSelection(adapter.values.indexOf(String.valueOf(currentValue)));
                valueList.setAdapter(adapter);
                dialog.show();
                // The list's size is changed only after show(), when the dialog's views are laid
                // out. requestLayout then applies the wrap-content size.
                ViewGroup.LayoutParams layoutParams = valueList.getLayoutParams();
                layoutParams.width = -2;
                layoutParams.height = -2;
                valueList.setLayoutParams(layoutParams);
                valueList.requestLayout();
            }
        });

        rangeSlider.addOnSliderTouchListener(new RangeSlider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(RangeSlider slider) {

            }

            @Override
            public void onStopTrackingTouch(RangeSlider slider) {
                RangeSlider s = ((RangeSlider) slider);
                // RangeSlider keeps its values sorted, so index 0 is the lower thumb. The Float is
                // unboxed and then truncated to a whole hour.
                int start = (int) (float) (s.getValues().get(0));
                int end = (int) (float) (s.getValues().get(1));

                String startTimeString = "";
                // 24-hour to 12-hour conversion: below 12 stays as is with am, 12 keeps pm, and
                // above 12 loses 12 and gets pm. For example, 20 gives "8" with the pm suffix.
                if (start < 12) {
                    startTimeString = start + getResources().getString(R.string.settings_wp_am_time);
                } else if (start == 12) {
                    startTimeString = start + getResources().getString(R.string.settings_wp_pm_time);
                } else if (start > 12) {
                    startTimeString = start - 12 + getResources().getString(R.string.settings_wp_pm_time);
                }

                String endTimeString = "";
                if (end < 12) {
                    endTimeString = end + getResources().getString(R.string.settings_wp_am_time);
                } else if (end == 12) {
                    endTimeString = end + getResources().getString(R.string.settings_wp_pm_time);
                } else if (end > 12) {
                    endTimeString = end - 12 + getResources().getString(R.string.settings_wp_pm_time);
                }

                startTimeText.setText(getString(R.string.settings_wp_settings_start) + " " + startTimeString + " " + getString(R.string.settings_wp_settings_to) + " " + endTimeString);

                // The range is saved only when a thumb is released, not while it is being dragged.
                settings.setWorkingHourStart(start);
                settings.setWorkingHourEnd(end);
            }
        });
    }
}
