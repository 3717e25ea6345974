/*
 * Shows a bottom sheet where the user picks a break kind, a reminder interval and how long
 * reminders run, then starts or stops them. The view is built from the layout, options are added
 * as radio buttons whose ids encode their values, and the last saved choices in the
 * break_reminders preferences are preselected. Start checks the notification permission, then
 * scheduleReminders stores the settings in those preferences, sets or cancels the alarm, logs an
 * analytics event and posts the break_reminders_changed fragment result. Stop clears the window
 * end, cancels the alarm and posts the same result.
 */
package unnamed;

import android.Manifest;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.notification.BreakKind;
import com.dalbenex.eyecareplus.ui.bottomsheet.BaseBottomSheet;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class BreakRemindersSheet extends BaseBottomSheet {
    /**
     * Set in onCreateView and cleared in onDestroyView; methods that run while the view exists
     * read it through checkNotNull, so they must not run without a view.
     */
    public BreakRemindersBinding binding;
    /**
     * Hours the reminders run for, or null in until-time mode; the starting 2 is replaced in
     * onViewCreated by the saved or default choice.
     */
    public Integer windowHours = 2;

    public final ActivityResultLauncher<String> permissionLauncher;
    /**
     * Time of day for until-time mode, 18:00 until the picker sets another; scheduleReminders uses
     * it as the end of the reminder window, not its start.
     */
    public int startHour = 18;
    public int startMinute = 0;

    public BreakRemindersSheet() {
        // Activity result registration must happen while the fragment is being constructed.
        // Registering after it is created throws IllegalStateException.
        // With notifications allowed the reminders start; without, the sheet says why they can't.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (granted) {
                scheduleReminders();
            } else if (binding != null) {
                binding.permissionText.setVisibility(View.VISIBLE);
            }
        });
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.permissionLauncher = launcher;
    }

    /**
     * Creates a radio button styled and tinted like the others and adds it to the group. When
     * checked is true it is selected through the group, so the group's checked id matches. The
     * button is returned so a caller can attach its own listener.
     */
    public final RadioButton addRadioOption(RadioGroup radioGroup, int id, String label, boolean checked) {
        RadioButton radioButton = new RadioButton(requireContext());
        radioButton.setId(id);
        radioButton.setText(label);
        radioButton.setTextAppearance(R.style.TextViewBody1);
        radioButton.setButtonTintList(ColorStateList.valueOf(requireContext().getColor(R.color.success)));
        // Zero width with weight 1 gives every option an equal share of the group.
        radioGroup.addView(radioButton, new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        if (checked) {
            radioGroup.check(id);
        }
        return radioButton;
    }

    /**
     * Reads the chosen kind and interval from the radio groups, works out when the reminder window
     * ends, saves it all, and schedules the first alarm only if that alarm falls inside the
     * window. The view must exist, since binding must not be null here.
     */
    public final void scheduleReminders() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        BreakRemindersBinding breakRemindersBinding = this.binding;
        Intrinsics.checkNotNull(breakRemindersBinding);
        // Any choice other than the blink button, including no choice, gives the eye kind.
        BreakKind breakKind = breakRemindersBinding.kindGroup.getCheckedRadioButtonId() == R.id.rb_kind_blink ? BreakKind.BLINK : BreakKind.EYE;
        // Interval buttons carry the minute count offset by 1000 as their id
        int checkedInterval = breakRemindersBinding.intervalGroup.getCheckedRadioButtonId() - 1000;
        // With no button checked the id is -1, so -1 - 1000 = -1001 and the interval falls back to
        // 20 minutes; a 15-minute button, id 1015, yields 15.
        int intervalMin = checkedInterval > 0 ? checkedInterval : 20;
        long now = System.currentTimeMillis();
        Integer chosenWindowHours = this.windowHours;
        long windowEndMs;
        if (chosenWindowHours != null) {
            // Fixed window: for example 2 hours gives now + 7,200,000 ms.
            windowEndMs = chosenWindowHours.intValue() * 3600000L + now;
        } else {
            // Without a fixed window, reminders run until the chosen time of day, moved to tomorrow if already past
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            calendar.setTimeInMillis(now);
            calendar.set(Calendar.HOUR_OF_DAY, this.startHour);
            calendar.set(Calendar.MINUTE, this.startMinute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // An end equal to now also moves a day on, so the window is never empty; at 19:30 with
            // 18:00 chosen, the end becomes 18:00 the next day.
            if (calendar.getTimeInMillis() <= now) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            windowEndMs = calendar.getTimeInMillis();
        }
        String key = breakKind.getKey();
        long intervalMs = intervalMin * 60000L;
        // last_shown_ms is reset to 0 for the new run, and the last_ values let the sheet
        // preselect these choices when it is opened again.
        SharedPreferences.Editor editor = context.getSharedPreferences("break_reminders", Context.MODE_PRIVATE).edit().putString("kind", key).putLong("interval_ms", intervalMs).putLong("started_ms", now).putLong("window_end_ms", windowEndMs).putLong("last_shown_ms", 0L).putString("last_kind", key).putInt("last_interval_min", intervalMin);
        // last_window_hours is written only for a fixed window, so after an until-time run the
        // sheet still offers the previous hour count.
        if (chosenWindowHours != null) {
            editor.putInt("last_window_hours", chosenWindowHours);
        }
        // apply writes to disk asynchronously, but the new values are visible at once to readers
        // of the same preferences.
        editor.apply();
        long firstAlarmMs = intervalMs + now;
        // An interval longer than the window, e.g. 20 minutes with the end 10 minutes away, leaves
        // no alarm and clears any pending one.
        Long nextAlarmMs = firstAlarmMs <= windowEndMs ? Long.valueOf(firstAlarmMs) : null;
        if (nextAlarmMs != null) {
            BreakAlarmScheduler.schedule(context, nextAlarmMs.longValue());
        } else {
            BreakAlarmScheduler.cancel(context);
        }
        Bundle params = new Bundle();
        params.putString("kind", key);
        params.putInt("interval_min", intervalMin);
        // Window length in whole minutes, truncated: 2 hours gives 120.
        params.putLong("window_min", (windowEndMs - now) / 60000L);
        FirebaseAnalytics.getInstance(context).logEvent("break_reminders_set", params);
        // The empty bundle carries no data; listeners under this key only learn that the settings
        // changed.
        getParentFragmentManager().setFragmentResult("break_reminders_changed", new Bundle());
        // dismissAllowingStateLoss closes the sheet without throwing if the fragment state has
        // already been saved.
        dismissAllowingStateLoss();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View root = layoutInflater.inflate(R.layout.bottom_sheet_break_reminders, container, false);
        int missingId = R.id.btn_start;
        MaterialButton startButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btn_start);
        if (startButton != null) {
            missingId = R.id.btn_stop;
            MaterialButton stopButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btn_stop);
            if (stopButton != null) {
                missingId = R.id.rb_kind_blink;
                if (ViewBindings.findChildViewById(root, R.id.rb_kind_blink) != null) {
                    missingId = R.id.rb_kind_eye;
                    if (ViewBindings.findChildViewById(root, R.id.rb_kind_eye) != null) {
                        missingId = R.id.rg_interval;
                        RadioGroup intervalGroup = (RadioGroup) ViewBindings.findChildViewById(root, R.id.rg_interval);
                        if (intervalGroup != null) {
                            missingId = R.id.rg_kind;
                            RadioGroup kindGroup = (RadioGroup) ViewBindings.findChildViewById(root, R.id.rg_kind);
                            if (kindGroup != null) {
                                missingId = R.id.rg_window;
                                RadioGroup windowGroup = (RadioGroup) ViewBindings.findChildViewById(root, R.id.rg_window);
                                if (windowGroup != null) {
                                    missingId = R.id.tv_body;
                                    if (ViewBindings.findChildViewById(root, R.id.tv_body) != null) {
                                        missingId = R.id.tv_permission;
                                        TextView permissionText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_permission);
                                        if (permissionText != null) {
                                            missingId = R.id.tv_title;
                                            if (ViewBindings.findChildViewById(root, R.id.tv_title) != null) {
                                                // The layout root must be a NestedScrollView;
                                                // another root type throws ClassCastException here.
                                                this.binding = new BreakRemindersBinding((NestedScrollView) root, startButton, stopButton, intervalGroup, kindGroup, windowGroup, permissionText);
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        BreakKind lastKind = BreakKind.fromKey(context.getSharedPreferences("break_reminders", Context.MODE_PRIVATE).getString("last_kind", null));
        BreakRemindersBinding breakRemindersBinding = this.binding;
        Intrinsics.checkNotNull(breakRemindersBinding);
        // Only a saved key that maps to blink selects blink; every other result selects eye.
        breakRemindersBinding.kindGroup.check(lastKind == BreakKind.BLINK ? R.id.rb_kind_blink : R.id.rb_kind_eye);
        ArrayList intervalOptions = new ArrayList(BreakReminderOptions.intervalMinutes);
        int savedInterval = context.getSharedPreferences("break_reminders", Context.MODE_PRIVATE).getInt("last_interval_min", 20);
        // A saved interval that is no longer offered falls back to 20.
        int selectedInterval = intervalOptions.contains(Integer.valueOf(savedInterval)) ? savedInterval : 20;
        for (Object option : intervalOptions) {
            int minutes = ((Number) option).intValue();
            // The id is the minute count plus 1000, matching the decoding in scheduleReminders.
            addRadioOption(breakRemindersBinding.intervalGroup, minutes + 1000, getString(R.string.break_interval_min, minutes), minutes == selectedInterval);
        }
        int savedWindow = context.getSharedPreferences("break_reminders", Context.MODE_PRIVATE).getInt("last_window_hours", 2);
        List windowOptions = BreakReminderOptions.windowHourOptions;
        int selectedWindow = windowOptions.contains(Integer.valueOf(savedWindow)) ? savedWindow : 2;
        // Set directly because the checked-change listener is attached only below and does not see
        // the initial check.
        this.windowHours = Integer.valueOf(selectedWindow);
        // Window buttons carry the hour count offset by 2000 as their id
        for (Object option : windowOptions) {
            int hours = ((Number) option).intValue();
            addRadioOption(breakRemindersBinding.windowGroup, hours + 2000, getString(R.string.break_window_hours, hours), hours == selectedWindow);
        }
        // Id 2999 marks the until-time option; it is added last and starts unchecked.
        RadioButton untilOption = addRadioOption(breakRemindersBinding.windowGroup, 2999, getString(R.string.break_window_until), false);
        // The until-time option asks for the time of day the reminders stop at.
        untilOption.setOnClickListener(v -> new TimePickerDialog(context, (picker, hour, minute) -> {
            // Cancelling the picker keeps the previous time, 18:00 by default; the time is only
            // read when Start is pressed.
            startHour = hour;
            startMinute = minute;
        }, startHour, startMinute, true).show());
        // A window option sets its hours; the until-time option leaves none (until-time mode).
        breakRemindersBinding.windowGroup.setOnCheckedChangeListener((group, checkedId) ->
                windowHours = checkedId == 2999 ? null : Integer.valueOf(checkedId - 2000));
        // The stop button is hidden when exact alarms cannot be scheduled.
        boolean canScheduleExact = BreakAlarmScheduler.canScheduleExact(context);
        breakRemindersBinding.stopButton.setVisibility(!canScheduleExact ? View.GONE : View.VISIBLE);
        // Start needs notifications allowed (asked for from Android 13 on).
        breakRemindersBinding.startButton.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                scheduleReminders();
            } else {
                // The answer arrives in the callback registered in the constructor.
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        });
        // Stop ends the window and its alarm.
        breakRemindersBinding.stopButton.setOnClickListener(v -> {
            // Only window_end_ms is reset to 0; the kind, interval and last_ choices stay stored
            // for the next opening.
            context.getSharedPreferences("break_reminders", Context.MODE_PRIVATE).edit().putLong("window_end_ms", 0L).apply();
            BreakAlarmScheduler.cancel(context);
            // Posts the same result key as scheduleReminders does.
            getParentFragmentManager().setFragmentResult("break_reminders_changed", new Bundle());
            dismissAllowingStateLoss();
        });
    }
}
