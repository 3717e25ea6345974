package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.notification.BreakKind;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import kotlin.Pair;
import kotlin.collections.EmptyList;

/**
 * Bottom sheet for break reminders. It stores the chosen kind, interval and window in
 * "break_reminders" and schedules the first alarm.
 */
public final class BreakRemindersSheet extends BaseBottomSheetFragment {
    public BreakRemindersBinding binding;
    /**
     * Null selects until-time mode, which uses startHour and startMinute. The defaults are a
     * 2-hour window, or 18:00.
     */
    public Integer windowHours = 2;

    public final ActivityResultLauncher permissionLauncher;
    public int startHour = 18;
    public int startMinute = 0;

    public BreakRemindersSheet() {
        // Activity result registration must happen while the fragment is being constructed.
        // Registering after it is created throws IllegalStateException.
        ActivityResultLauncher launcher = registerForActivityResult(new ResultContract(1), new AppOverlayController(this, 0));
        MagicStringGH.requireExpression(launcher, "registerForActivityResult(...)");
        this.permissionLauncher = launcher;
    }

    public final RadioButton addRadioOption(RadioGroup radioGroup, int id, String label, boolean checked) {
        RadioButton radioButton = new RadioButton(requireContext());
        radioButton.setId(id);
        radioButton.setText(label);
        radioButton.setTextAppearance(R.style.TextViewBody1);
        radioButton.setButtonTintList(ColorStateList.valueOf(requireContext().getColor(R.color.success)));
        // -2 is WRAP_CONTENT. Zero width with weight 1 gives every option an equal share of the
        // group.
        radioGroup.addView(radioButton, new RadioGroup.LayoutParams(0, -2, 1.0f));
        if (checked) {
            // Ids must be unique within the group. Offsets of 1000 and 2000 keep interval and
            // window ids apart only while values stay below 1000.
            radioGroup.check(id);
        }
        return radioButton;
    }

    public final void scheduleReminders() {
        Context context = requireContext();
        MagicStringGH.requireExpression(context, "requireContext(...)");
        BreakRemindersBinding breakRemindersBinding = this.binding;
        MagicStringGH.requireValue(breakRemindersBinding);
        // Any selection other than blink, including none, schedules EYE.
        BreakKind breakKind = ((RadioGroup) breakRemindersBinding.kindGroup).getCheckedRadioButtonId() == R.id.rb_kind_blink ? BreakKind.BLINK : BreakKind.EYE;
        // Interval buttons carry the minute count offset by 1000 as their id
        int checkedInterval = ((RadioGroup) breakRemindersBinding.intervalGroup).getCheckedRadioButtonId() - 1000;
        // With nothing checked the id is -1, which gives -1001, so the interval falls back to 20
        // minutes.
        int intervalMin = checkedInterval > 0 ? checkedInterval : 20;
        long now = System.currentTimeMillis();
        Integer num = this.windowHours;
        long windowEndMs;
        if (num != null) {
            // The long literal keeps the product in long. For example, 2 hours ends the window
            // 7,200,000 ms after now.
            windowEndMs = num.intValue() * 3600000L + now;
        } else {
            // Without a fixed window, reminders run until the chosen time of day, moved to tomorrow if already past
            TimeZone timeZone = TimeZone.getDefault();
            MagicStringGH.requireExpression(timeZone, "getDefault(...)");
            Calendar calendar = Calendar.getInstance(timeZone);
            calendar.setTimeInMillis(now);
            calendar.set(Calendar.HOUR_OF_DAY, this.startHour);
            calendar.set(Calendar.MINUTE, this.startMinute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // A time equal to now also moves to tomorrow, so the window is never empty. For
            // example, at 19:30 with 18:00 chosen, it ends at 18:00 the next day.
            if (calendar.getTimeInMillis() <= now) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            windowEndMs = calendar.getTimeInMillis();
        }
        String key = breakKind.getKey();
        // For example, 20 minutes gives 1,200,000 ms.
        long intervalMs = intervalMin * 60000L;
        // last_shown_ms is reset to 0 for the new schedule. The last_* keys feed the preselection
        // in onViewCreated.
        SharedPreferences.Editor editor = context.getSharedPreferences("break_reminders", 0).edit().putString("kind", key).putLong("interval_ms", intervalMs).putLong("started_ms", now).putLong("window_end_ms", windowEndMs).putLong("last_shown_ms", 0L).putString("last_kind", key).putInt("last_interval_min", intervalMin);
        // Until-time mode leaves last_window_hours untouched, so the previous hour choice stays
        // preselected.
        if (num != null) {
            editor.putInt("last_window_hours", num);
        }
        editor.apply();
        long firstAlarmMs = intervalMs + now;
        // If the first alarm would fall after the window end, nothing is scheduled and any pending
        // alarm is cancelled. For example, this happens with a 20-minute interval and an end 10
        // minutes away.
        Long nextAlarmMs = firstAlarmMs <= windowEndMs ? Long.valueOf(firstAlarmMs) : null;
        if (nextAlarmMs != null) {
            BreakAlarmScheduler.schedule(context, nextAlarmMs.longValue());
        } else {
            BreakAlarmScheduler.cancel(context);
        }
        AnalyticsLogger analyticsLogger = AppContainer.get().analyticsLogger;
        Pair[] pairArr = new Pair[3];
        pairArr[0] = new Pair("kind", key);
        pairArr[1] = new Pair("interval_min", Integer.valueOf(intervalMin));
        // Integer division truncates. For example, a 2-hour window logs 120.
        pairArr[2] = new Pair("window_min", Long.valueOf((windowEndMs - now) / 60000L));
        analyticsLogger.logEvent("break_reminders_set", kotlin.collections.a.K(pairArr));
        Bundle resultBundle = AppContainer.bundle();
        getParentFragmentManager().b0(resultBundle, "break_reminders_changed");
        // This avoids IllegalStateException if the state has already been saved.
        dismissAllowingStateLoss();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        MagicStringGH.requireParam(layoutInflater, "inflater");
        View root = layoutInflater.inflate(R.layout.bottom_sheet_break_reminders, viewGroup, false);
        // missingId always holds the view being looked up, so the exception names the first one
        // absent. Body, title and the kind buttons are only checked for presence.
        int missingId = R.id.btn_start;
        MaterialButton startButton = (MaterialButton) ViewBindingUtils.findChildViewById(R.id.btn_start, root);
        if (startButton != null) {
            missingId = R.id.btn_stop;
            MaterialButton stopButton = (MaterialButton) ViewBindingUtils.findChildViewById(R.id.btn_stop, root);
            if (stopButton != null) {
                missingId = R.id.rb_kind_blink;
                if (((RadioButton) ViewBindingUtils.findChildViewById(R.id.rb_kind_blink, root)) != null) {
                    missingId = R.id.rb_kind_eye;
                    if (((RadioButton) ViewBindingUtils.findChildViewById(R.id.rb_kind_eye, root)) != null) {
                        missingId = R.id.rg_interval;
                        RadioGroup intervalGroup = (RadioGroup) ViewBindingUtils.findChildViewById(R.id.rg_interval, root);
                        if (intervalGroup != null) {
                            missingId = R.id.rg_kind;
                            RadioGroup kindGroup = (RadioGroup) ViewBindingUtils.findChildViewById(R.id.rg_kind, root);
                            if (kindGroup != null) {
                                missingId = R.id.rg_window;
                                RadioGroup windowGroup = (RadioGroup) ViewBindingUtils.findChildViewById(R.id.rg_window, root);
                                if (windowGroup != null) {
                                    missingId = R.id.tv_body;
                                    if (((TextView) ViewBindingUtils.findChildViewById(R.id.tv_body, root)) != null) {
                                        missingId = R.id.tv_permission;
                                        TextView permissionText = (TextView) ViewBindingUtils.findChildViewById(R.id.tv_permission, root);
                                        if (permissionText != null) {
                                            missingId = R.id.tv_title;
                                            if (((TextView) ViewBindingUtils.findChildViewById(R.id.tv_title, root)) != null) {
                                                this.binding = new BreakRemindersBinding((NestedScrollView) root, startButton, stopButton, intervalGroup, kindGroup, windowGroup, permissionText);
                                                MagicStringGH.requireExpression(root, "getRoot(...)");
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
        // Code reading binding must run only while the view exists.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        MagicStringGH.requireParam(view, "view");
        super.onViewCreated(view, bundle);
        Context context = requireContext();
        MagicStringGH.requireExpression(context, "requireContext(...)");
        // Anything other than BLINK, including no saved kind, preselects the eye option.
        BreakKind lastKind = BreakKindCompanion.fromKey(context.getSharedPreferences("break_reminders", 0).getString("last_kind", null));
        BreakRemindersBinding breakRemindersBinding = this.binding;
        MagicStringGH.requireValue(breakRemindersBinding);
        ((RadioGroup) breakRemindersBinding.kindGroup).check(lastKind == BreakKind.BLINK ? R.id.rb_kind_blink : R.id.rb_kind_eye);
        ArrayList intervalOptions = CollectionOpsKt.combine(BreakReminderOptions.intervalMinutes, EmptyList.INSTANCE);
        int savedInterval = context.getSharedPreferences("break_reminders", 0).getInt("last_interval_min", 20);
        // A saved interval that is no longer offered falls back to 20. If 20 is not offered
        // either, nothing is checked, and scheduling still uses 20.
        int selectedInterval = intervalOptions.contains(Integer.valueOf(savedInterval)) ? savedInterval : 20;
        for (Object option : intervalOptions) {
            int minutes = ((Number) option).intValue();
            RadioGroup intervalGroup = (RadioGroup) breakRemindersBinding.intervalGroup;
            int id = minutes + 1000;
            String intervalLabel = getString(R.string.break_interval_min, minutes);
            MagicStringGH.requireExpression(intervalLabel, "getString(...)");
            addRadioOption(intervalGroup, id, intervalLabel, minutes == selectedInterval);
        }
        int savedWindow = context.getSharedPreferences("break_reminders", 0).getInt("last_window_hours", 2);
        List windowOptions = BreakReminderOptions.windowHourOptions;
        int selectedWindow = windowOptions.contains(Integer.valueOf(savedWindow)) ? savedWindow : 2;
        // This is kept in step with the preselected button, so starting without touching the group
        // uses the shown window.
        this.windowHours = Integer.valueOf(selectedWindow);
        // Window buttons carry the hour count offset by 2000 as their id
        for (Object option : windowOptions) {
            int hours = ((Number) option).intValue();
            RadioGroup windowGroup = (RadioGroup) breakRemindersBinding.windowGroup;
            String windowLabel = getString(R.string.break_window_hours, hours);
            MagicStringGH.requireExpression(windowLabel, "getString(...)");
            addRadioOption(windowGroup, hours + 2000, windowLabel, hours == selectedWindow);
        }
        RadioGroup windowGroup = (RadioGroup) breakRemindersBinding.windowGroup;
        String untilLabel = getString(R.string.break_window_until);
        MagicStringGH.requireExpression(untilLabel, "getString(...)");
        // Id 2999 is the until-time option. It is never preselected, even if the last schedule
        // used it.
        RadioButton untilOption = addRadioOption(windowGroup, 2999, untilLabel, false);
        untilOption.setOnClickListener(new IndexedClickListener(3, this, untilOption));
        ((RadioGroup) breakRemindersBinding.windowGroup).setOnCheckedChangeListener(new DateTimeView(this));
        // 8 is GONE, so the stop button is hidden when exact alarms cannot be scheduled.
        boolean z = BreakAlarmScheduler.canScheduleExact(context);
        ((MaterialButton) breakRemindersBinding.stopButton).setVisibility(!z ? 8 : 0);
        ((MaterialButton) breakRemindersBinding.startButton).setOnClickListener(new SheetActionListener(this, 0));
        ((MaterialButton) breakRemindersBinding.stopButton).setOnClickListener(new IndexedClickListener(4, context, this));
    }
}
