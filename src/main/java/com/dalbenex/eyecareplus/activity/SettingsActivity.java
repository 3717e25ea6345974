/*
 * Builds the settings screen. It loads the shared Settings object from AppService, applies
 * FontManager fonts to the headings, and wires each switch and seek bar so that a change writes
 * into that one Settings object and saves it, often with a tracking event. The music switch and
 * the music row hand off to TrainingMusicSwitchListener and MusicFolderClickListener, which read
 * the public settings field. The brightness and volume bars update Settings on every move but save
 * only when a drag ends. onDestroy turns the final reminder flags into scheduled or cancelled
 * reminders, keyed by tag.
 */
package com.dalbenex.eyecareplus.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.dalbenex.eyecareplus.base.BaseActivity;
import com.dalbenex.eyecareplus.reminder.ReminderScheduler;
import com.dalbenex.eyecareplus.component.BrightnessController;
import com.dalbenex.eyecareplus.util.FontManager;
import com.dalbenex.eyecareplus.util.LoadingHelper;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.BasicWorkoutSettings;
import com.dalbenex.eyecareplus.apiservice.PatientService;
import com.dalbenex.eyecareplus.apiservice.Settings;
import com.dalbenex.eyecareplus.apiservice.TrackingService;
import com.dalbenex.eyecareplus.plan.PlanListActivity;

import java.util.concurrent.ExecutionException;

public class SettingsActivity extends BaseActivity {

    /**
     * TrainingMusicSwitchListener passes this code when it asks for storage read permission, and
     * onRequestPermissionsResult matches on it.
     */
    public static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * Loaded in onCreate and shared with the music listeners and album callbacks, which change and
     * save this same object.
     */
    public Settings settings;
    /**
     * System screen brightness captured when a brightness drag starts and put back when it ends.
     * It is -1 if the system value could not be read.
     */
    public int originalBrightness;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppService service = AppService.getInstance();
        // This must be assigned before any listener below is built, because they all read and save
        // this field.
        settings = service.getSettings();
        setContentView(R.layout.activity_settings);

        LoadingHelper.applyConfiguration(getResources().getConfiguration(), this);

        final Toolbar toolbar = findViewById(R.id.settingsToolbar);
        setSupportActionBar(toolbar);
        final TextView settingsWP = findViewById(R.id.settingsWPTitle);
        settingsWP.setTextColor(ContextCompat.getColor(this, R.color.button_new_blue_color));
        final Drawable backArrow = getDrawable(R.drawable.ic_arrow_back_black);
        // SRC_ATOP tints the back arrow with the same blue as the title text.
        backArrow.setColorFilter(ContextCompat.getColor(this, R.color.button_new_blue_color), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backArrow);

        final Typeface titleFont = FontManager.getInstance().getTitleFont();
        settingsWP.setTypeface(titleFont);
        final Typeface baseFont = FontManager.getInstance().getBaseFont();
        FontManager.getInstance().getBoldFont();
        final Typeface constansFont = FontManager.getInstance().getConstansFont();
        final TextView settingsBasic = findViewById(R.id.settingsBasic);
        settingsBasic.setTypeface(constansFont);
        final TextView settingsTrainingDetails = findViewById(R.id.settingsTrainingDetails);
        settingsTrainingDetails.setTypeface(constansFont);
        final TextView settingsSound = findViewById(R.id.settingsSound);
        settingsSound.setTypeface(titleFont);
        final TextView settingsVolume = findViewById(R.id.settingsVolume);
        settingsVolume.setTypeface(titleFont);
        final TextView settingstrainingSound = findViewById(R.id.settingstrainingSound);
        settingstrainingSound.setTypeface(titleFont);
        final TextView settingsSignalTo = findViewById(R.id.checkedSignalSetting);
        final String checkedSignal;
        // The signal label reads vibration when vibration is on and sound otherwise. The training
        // sound switch keeps it in step later.
        if(settings.isTrainingVibrationOn()) {
            checkedSignal = getResources().getString(R.string.settings_signals_vibration);
        } else {
            checkedSignal = getResources().getString(R.string.settings_signals_sound);
        }
        settingsSignalTo.setTypeface(baseFont);
        settingsSignalTo.setText(checkedSignal);
        final TextView settingsTrainingMusicingFolder = findViewById(R.id.settingsTrainingMusingFolder);
        settingsTrainingMusicingFolder.setTypeface(titleFont);
        final TextView folderView = findViewById(R.id.trainingMusicFolder);
        folderView.setTypeface(baseFont);
        // The folder text is shown only while training music is on. TrainingMusicSwitchListener
        // toggles this when the switch changes.
        folderView.setVisibility(settings.isTrainingMusicOn() ? View.VISIBLE : View.GONE);
        final String album = settings.getTrainingMusicAlbum();
        // With no stored album the layout's own text stays. Here the raw album name is shown,
        // while the album callbacks wrap it in a formatted string resource.
        if(album != null)
            folderView.setText(album);
        final View trainingMusicLayout = findViewById(R.id.settingsTrainingMusingLayout);
        // The whole row, not just the text, opens the album picker.
        trainingMusicLayout.setOnClickListener(new MusicFolderClickListener(this, folderView, service));
        final TextView settingsBrigthness = findViewById(R.id.settingsBrightness);
        settingsBrigthness.setTypeface(titleFont);
        final TextView settingsRemindWorkoutsNotification = findViewById(R.id.settingsRemindWorkoutsNotification);
        settingsRemindWorkoutsNotification.setTypeface(titleFont);
        final TextView settingsTestReminderNotification = findViewById(R.id.settingsTestReminderNotification);
        settingsTestReminderNotification.setTypeface(titleFont);
        final TextView settingsTestReminderPeriod = findViewById(R.id.settingsTestReminderPeriod);
        settingsTestReminderPeriod.setTypeface(baseFont);

        final SwitchCompat soundSwitch = findViewById(R.id.soundSwitch);
        // The switch means sound on, so its state is the inverse of the muted flag.
        soundSwitch.setChecked(!settings.isMuted());
        soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // The flag is saved before the tracking event is sent.
                settings.setMuted(!isChecked);
                service.save(settings);
                if(isChecked) {
                    TrackingService.getInstance().trackEvent(AppItem.SETTING_PAGE,
                            "setting_sound_switch_on");
                } else {
                    TrackingService.getInstance().trackEvent(AppItem.SETTING_PAGE,
                            "setting_sound_switch_off");
                }
            }
        });

        final SwitchCompat trainingSoundSwitch = findViewById(R.id.trainingSoundSwitch);
        // Checked means sound signals, so the switch is the inverse of the vibration flag. For
        // example, vibration on shows the switch unchecked.
        trainingSoundSwitch.setChecked(!settings.isTrainingVibrationOn());
        trainingSoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                settings.setTrainingVibrationOn(!isChecked);
                // Previews the new signal: a beep when switching to sound, and a 100 ms vibration
                // when switching to vibration.
                if(isChecked) {
                    final MediaPlayer beepMedia = MediaPlayer.create(SettingsActivity.this, R.raw.beep_beep);
                    beepMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(final MediaPlayer mp) {
                            // The player is released once the beep finishes, since no other
                            // reference to it is kept.
                            mp.release();
                        }
                    });
                    beepMedia.start();
                } else {
                    final Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // From Android O the VibrationEffect form is used. Older versions take the
                    // plain duration in milliseconds.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        v.vibrate(100);
                    }
                }
                final String checkedSignal;
                if(isChecked) {
                    checkedSignal = getResources().getString(R.string.settings_signals_sound);
                } else {
                    checkedSignal = getResources().getString(R.string.settings_signals_vibration);
                }
                settingsSignalTo.setText(checkedSignal);
                // Unlike the other switches, this one sends no tracking event.
                service.save(settings);

            }
        });

        final SwitchCompat trainingMusicSwitch = findViewById(R.id.trainingMusicSwitch);
        trainingMusicSwitch.setChecked(settings.isTrainingMusicOn());
        // The permission check, visibility change and album picker for this switch live in
        // TrainingMusicSwitchListener.
        trainingMusicSwitch.setOnCheckedChangeListener(new TrainingMusicSwitchListener(this,
                trainingMusicSwitch, service, folderView));

        // The seek bar starts at brightness 128
        final SeekBar brightnessBar = findViewById(R.id.settingsSeekBar);
        // The bar's progress is brightness minus 128, so a stored maximum of 200 puts the thumb at
        // 72. The listener is attached later, so this initial setProgress neither changes the
        // screen nor writes back.
        brightnessBar.setProgress(settings.getMaxBrightness() - 128);
        final BrightnessController brightnessHelper = new BrightnessController();
        OnSeekBarChangeListener brightnessListener = new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Restore the brightness that was active before dragging
                brightnessHelper.setBrightness(SettingsActivity.this, originalBrightness);
                // Saving only at the end of a drag persists the last value that onProgressChanged
                // wrote into settings.
                service.save(settings);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Captures the current system brightness before the drag so onStopTrackingTouch
                // can restore it. The value falls back to -1 if the setting is missing.
                originalBrightness = android.provider.Settings.System.getInt(
                        getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, -1);
            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Every move previews the brightness live and records it. For example, progress 72
                // gives brightness 200 both on screen and in settings.
                brightnessHelper.setBrightness(SettingsActivity.this, progress + 128);
                settings.setMaxBrightness(progress + 128);
            }
        };

        brightnessBar.setOnSeekBarChangeListener(brightnessListener);
        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The volume bar runs from 0 to the music stream's maximum, so the stored volume is in
        // that stream's own steps.
        final int volumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final SeekBar volumeBar = findViewById(R.id.volumeSeekBar);
        volumeBar.setMax(volumeMax);
        // ProgressBar clamps a stored volume above the current maximum. As with brightness, this
        // happens before the listener is attached, so nothing is saved on load.
        volumeBar.setProgress(settings.getVoiceGuideVolume());
        OnSeekBarChangeListener volumeListener = new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                // Volume is saved once per drag, after onProgressChanged has already updated
                // settings.
                service.save(settings);
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                settings.setVoiceGuideVolume(progress);
            }
        };
        // Attaching the listener only after the initial setProgress keeps loading from counting as
        // a user change.
        volumeBar.setOnSeekBarChangeListener(volumeListener);

        final SwitchCompat progressNotificationSwitch = findViewById(R.id.progressNotificationSwitch);
        progressNotificationSwitch.setChecked(settings.isShowProgressNotification());
        progressNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // The flag is saved first, then the on or off event is tracked.
                settings.setShowProgressNotification(isChecked);
                service.save(settings);
                if(isChecked) {
                    TrackingService.getInstance()
                            .trackEvent(AppItem.SETTING_PAGE, "setting_progress_switch_on");
                } else {
                    TrackingService.getInstance().trackEvent(AppItem.SETTING_PAGE,
                            "setting_progress_switch_off");
                }
            }
        });

        final SwitchCompat remindWorkoutsSwitch = findViewById(R.id.remindWorkoutsSwitch);
        remindWorkoutsSwitch.setChecked(settings.isRemindWorkouts());
        remindWorkoutsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // Only the flag changes here. Workout reminders are scheduled or cancelled from it
                // in onDestroy.
                settings.setRemindWorkouts(isChecked);
                service.save(settings);
                if(isChecked) {
                    TrackingService.getInstance()
                            .trackEvent(AppItem.SETTING_PAGE, "setting_remind_workouts_switch_on");
                } else {
                    TrackingService.getInstance().trackEvent(AppItem.SETTING_PAGE,
                            "setting_remind_workouts_switch_off");
                }
            }
        });

        final SwitchCompat testReminderSwitch = findViewById(R.id.testReminderSwitch);
        testReminderSwitch.setChecked(settings.isRemindTest());
        testReminderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // As with workouts, the test reminder is applied from this flag when the screen is
                // destroyed.
                settings.setRemindTest(isChecked);
                service.save(settings);
                if(isChecked) {
                    TrackingService.getInstance()
                            .trackEvent(AppItem.SETTING_PAGE, "setting_remind_test_switch_on");
                } else {
                    TrackingService.getInstance().trackEvent(AppItem.SETTING_PAGE,
                            "setting_remind_test_switch_off");
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home closes the screen and returns true, so it skips the superclass handling.
                finish();
                return true;
            case R.id.trainingPlans:
                // The other items open their screen and then fall through to the superclass
                // result.
                startActivity(new Intent(this, PlanListActivity.class));
                break;
            case R.id.commitment:
                startActivity(new Intent(this, CommitmentActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reminders are applied when the screen closes, using the flags as they were left.
        if (settings.isRemindTest()) {
            // Schedule the test reminder unless one is already pending
            WorkInfo.State state;
            try {
                final WorkManager workManager = WorkManager.getInstance(this);
                // Only the first WorkInfo tagged test is checked. When none exists, the state
                // counts as CANCELLED.
                state = workManager.getWorkInfosByTag("test").get().size() > 0
                        ? WorkManager.getInstance(this)
                        .getWorkInfosByTag("test").get().get(0).getState()
                        : WorkInfo.State.CANCELLED;
            } catch (ExecutionException e) {
                // A failed or interrupted lookup also counts as CANCELLED, so a reminder gets
                // scheduled.
                e.printStackTrace();
                state = WorkInfo.State.CANCELLED;
            } catch (InterruptedException e) {
                e.printStackTrace();
                state = WorkInfo.State.CANCELLED;
            }
            // Only a cancelled or missing test reminder is scheduled again. Work in any other
            // state is left as it is.
            if(state == WorkInfo.State.CANCELLED) {
                ReminderScheduler.ReminderCanceller.scheduleReminder(this, "test", 11,
                        30, 0, 0L);
            }
        } else {
            // With test reminders off, any work tagged test is cancelled.
            ReminderScheduler.ReminderCanceller.cancelReminder(this, "test");
        }

        // With workout reminders off, all three time slots are cancelled.
        if(!settings.isRemindWorkouts()) {
            ReminderScheduler.ReminderCanceller.cancelReminder(this, "morning");
            ReminderScheduler.ReminderCanceller.cancelReminder(this, "afternoon");
            ReminderScheduler.ReminderCanceller.cancelReminder(this, "evening");
        } else {
            // The reminder times come from the basic workout's item settings in PatientService.
            final BasicWorkoutSettings basicWorkoutSettings = new BasicWorkoutSettings(
                    PatientService.getInstance().getAppItemSettings(AppItem.BASIC_WORKOUT));
            // Each slot is scheduled only if its own flag is on. Slots whose flag is off are
            // neither scheduled nor cancelled in this branch.
            if(settings.isRemindMorningWorkout())
                ReminderScheduler.scheduleWorkoutReminder(this, "morning", basicWorkoutSettings.getMorningWorkoutTime());
            if(settings.isRemindAfternoonWorkout())
                ReminderScheduler.scheduleWorkoutReminder(this, "afternoon", basicWorkoutSettings.getAfternoonWorkoutTime());
            if(settings.isRemindEveningWorkout())
                ReminderScheduler.scheduleWorkoutReminder(this, "evening", basicWorkoutSettings.getEveningWorkoutTime());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Both cases only break, so a grant or a denial changes nothing on this screen.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0)
                    break;
            default:
                break;
        }
    }
}
