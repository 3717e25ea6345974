/*
 * Persists user settings as separate keys in the app's default SharedPreferences and rebuilds a
 * Settings object from them. save writes every field and commits. get supplies a default for each
 * key that has never been written, so a fresh install gets working settings before any save. Two
 * defaults are computed when read: the voice guide volume falls back to the device's maximum music
 * stream volume, and the commitment falls back to one of two constants chosen by the A/B test
 * service.
 */
package com.dalbenex.eyecareplus.apiservice.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;

import com.dalbenex.eyecareplus.apiservice.ABTestService;
import com.dalbenex.eyecareplus.apiservice.Settings;

public class SettingsDao {

	/**
	 * Default commitment when the B test is off, used only until a commitment has been saved.
	 */
	public static final int DEFAULT_COMMITMENT_A = 50;

	/**
	 * Default commitment when ABTestService reports the B test, used only until a commitment has
	 * been saved.
	 */
	public static final int DEFAULT_COMMITMENT_B = 45;

	/**
	 * Preference keys. Changing any key string makes the values saved under the old key
	 * unreachable, and get then returns its default for that setting.
	 */
	private static final String MUTED = "MUTED";
	private static final String TRAINING_VIBRATION_ON = "TRAINING_VIBRATION_ON";
	private static final String TRAINING_MUSIC_ON = "TRAINING_MUSIC_ON";
	private static final String TRAINING_MUSIC_ALBUM = "TRAINING_MUSIC_ALBUM";
	private static final String MAX_BRIGHTNESS = "MAX_BRIGHTNESS";
	private static final String VOICE_GUIDE_ON = "VOICE_GUIDE_ON";
	/**
	 * The stored key string differs from the constant's name; keep the string as it is when
	 * renaming the constant, or saved volumes are lost.
	 */
	private static final String VOICE_GUIDE_VOLUME = "VOICE_GUIDE_SOUND_VOLUME";
	private static final String SHOW_PROGRESS_NOTIFICAITON = "SHOW_PROGRESS_NOTIFICAITON";
	private static final String REMIND_WORKOUTS = "REMIND_WORKOUTS";
	private static final String REMIND_MORNING_WORKOUTS = "REMIND_MORNING_WORKOUTS";
	private static final String REMIND_AFTERNOON_WORKOUTS = "REMIND_AFTERNOON_WORKOUTS";
	private static final String REMIND_EVENING_WORKOUTS = "REMIND_EVENING_WORKOUTS";
	private static final String SHOW_NOTIFICATIONS = "SHOW_NOTIFICATIONS";
	private static final String REMIND_TEST = "REMIND_TEST";
	private static final String COMMITMENT = "COMMITMENT";
	private static final String ACTIVATE_PLAN = "ACTIVATE_PLAN";

	/**
	 * Used on each call to reach the default SharedPreferences and the audio system service; no
	 * preferences are cached between calls.
	 */
	private Context context;

	public SettingsDao(Context context) {
		this.context = context;
	}

	public void save(Settings settings) {
		final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putBoolean(MUTED, settings.isMuted());
		editor.putBoolean(TRAINING_VIBRATION_ON, settings.isTrainingVibrationOn());
		editor.putBoolean(TRAINING_MUSIC_ON, settings.isTrainingMusicOn());
		editor.putString(TRAINING_MUSIC_ALBUM, settings.getTrainingMusicAlbum());
		editor.putBoolean(SHOW_PROGRESS_NOTIFICAITON, settings.isShowProgressNotification());
		editor.putBoolean(REMIND_WORKOUTS, settings.isRemindWorkouts());
		editor.putBoolean(REMIND_MORNING_WORKOUTS, settings.isRemindMorningWorkout());
		editor.putBoolean(REMIND_AFTERNOON_WORKOUTS, settings.isRemindAfternoonWorkout());
		editor.putBoolean(REMIND_EVENING_WORKOUTS, settings.isRemindEveningWorkout());
		editor.putBoolean(SHOW_NOTIFICATIONS, settings.isShowNotifications());
		editor.putBoolean(REMIND_TEST, settings.isRemindTest());
		editor.putInt(MAX_BRIGHTNESS, settings.getMaxBrightness());
		editor.putInt(VOICE_GUIDE_VOLUME, settings.getVoiceGuideVolume());
		editor.putInt(COMMITMENT, settings.getCommitment());
		editor.putBoolean(ACTIVATE_PLAN, settings.isActivatePlan());
		// commit writes synchronously on the calling thread, unlike apply, which writes in the
		// background.
		editor.commit();
	}

	public Settings get() {
		final Settings settings = new Settings();
		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		settings.setMuted(sp.getBoolean(MUTED, false));
		settings.setTrainingVibrationOn(sp.getBoolean(TRAINING_VIBRATION_ON, true));
		settings.setTrainingMusicOn(sp.getBoolean(TRAINING_MUSIC_ON, false));
		// A never-saved album reads back as null.
		settings.setTrainingMusicAlbum(sp.getString(TRAINING_MUSIC_ALBUM, null));
		settings.setMaxBrightness(sp.getInt(MAX_BRIGHTNESS, 100));
		// With no saved volume, the default is this device's maximum for the music stream, so it
		// differs between devices.
		settings.setVoiceGuideVolume(sp.getInt(VOICE_GUIDE_VOLUME, ((AudioManager) (context.getSystemService(Context.AUDIO_SERVICE))).getStreamMaxVolume(AudioManager.STREAM_MUSIC)));
		settings.setShowProgressNotification(sp.getBoolean(SHOW_PROGRESS_NOTIFICAITON, false));
		settings.setRemindWorkouts(sp.getBoolean(REMIND_WORKOUTS, true));
		settings.setRemindMorningWorkout(sp.getBoolean(REMIND_MORNING_WORKOUTS, true));
		settings.setRemindAfternoonWorkout(sp.getBoolean(REMIND_AFTERNOON_WORKOUTS, false));
		settings.setRemindEveningWorkout(sp.getBoolean(REMIND_EVENING_WORKOUTS, false));
		settings.setShowNotifications(sp.getBoolean(SHOW_NOTIFICATIONS, true));
		settings.setRemindTest(sp.getBoolean(REMIND_TEST, true));
		
		// The A/B choice is made again on every get until a commitment is saved: 45 for the B
		// group, otherwise 50. Once a commitment is saved, the stored value is used.
		settings.setCommitment(sp.getInt(COMMITMENT, ABTestService.getInstance().bTest() ? DEFAULT_COMMITMENT_B : DEFAULT_COMMITMENT_A));
		settings.setActivatePlan(sp.getBoolean(ACTIVATE_PLAN, true));
		return settings;
	}
}
