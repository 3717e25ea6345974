/*
 * Persists a UsageStates snapshot in the app's default SharedPreferences and rebuilds it on
 * request. save writes every field under its current key and commits synchronously. get builds a
 * fresh object, reading each key with a default, and for four fields falls back to an older key
 * name while the current one is absent. Because save writes only current keys, after the first
 * save those older keys no longer affect reads, though they are never removed. The two methods
 * share nothing but the Context used to open the preferences.
 */
package com.dalbenex.eyecareplus.apiservice.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;
import com.dalbenex.eyecareplus.apiservice.UsageStates;

public class UsageStatesDao {
	
	/**
	 * Each *_OLD constant is an earlier key name for the same setting; get reads it only while the
	 * matching current key has never been written.
	 */
	private static final String FIRST_START = "US_FIRST_START";
	private static final String FIRST_START_OLD = "isFirstRun";
	/**
	 * Value get returns for the days-to-suggest-profile setting before any save has stored one.
	 */
	private static final int INITIAL_DAYS_TO_SUGGEST_PROFILE = 30;
	private static final String EXAMINATION_DISCLAIMER_SHOWN = "US_EXAMINATION_STATES_SHOWN";
	/**
	 * The older key held the opposite flag, so get negates it when falling back to it.
	 */
	private static final String EXAMINATION_DISCLAIMER_SHOWN_OLD = "firstEnterTest";
	private static final String CONTACT_EMAIL = "US_CONTACT_EMAIL";
	private static final String CONTACT_EMAIL_OLD = "lastEmail";
	private static final String SOCIAL_PROMOTION_STATE = "US_SOCIAL_PROMOTION_STATE";
	private static final String SOCIAL_PROMOTION_STATE_OLD = "workoutSocialKey";
	private static final String WORKOUT_INTRODUCED = "US_WORKOUT_INTRODUCED";
	private static final String SCREENING_INTRODUCED = "US_SCREENING_INTRODUCED";
	private static final String FEED_INTRODUCED = "US_FEED_INTRODUCED";
	private static final String CUSTOM_PLAN_INTRODUCED = "US_CUSTOM_PLAN_INTRODUCED";
	private static final String NOTIFICATION_INTRODUCED = "US_NOTIFICATION_INTRODUCED";
	private static final String TRAINING_MUSIC_ALBUM = "US_TRAINING_MUSIC_ALBUM";
	private static final String TRAINING_MUSIC_TRACK = "US_TRAINING_MUSIC_TRACK";
	private static final String TRAINING_MUSIC_TRACK_POSITION = "US_TRAINING_MUSIC_TRACK_POSITION";
    private static final String DAYS_SUGGEST_CREATE_PROFILE = "days_suggest_create_profile";
    private static final String LAST_COMMITMENT_UPGRADE_TIME = "last_commitment_upgrade_time";
    private static final String LAST_PROFILE_SUGGESTION_TIME = "last_profile_suggestion_time";
    private static final String OPENCV_STATUS = "US_OPENCV_STATUS";
    private static final String FEED_OPENED = "US_FEED_OPENED";
    private static final String BONUS_GAME = "US_BONUS_GAME";
    private static final String DAIILY_PROGRESS_SHOW_GAME_MESSAGE = "SHOW_GAME_MESSAGE";
    private static final String HOLIDAY_CHRISTMAS_SHOWN = "US_HOLIDAY_CHRISTMAS_SHOWN";
    private static final String HOLIDAY_NEWYEAR_SHOWN = "US_HOLIDAY_NEWYEAR_SHOWN";
    private static final String TRAININGS_READY_ACCEPTED = "US_TRAININGS_READY_ACCEPTED";
    private static final String IS_BEGIN_FIRST_TRAINING_CLICKED = "is_begin_first_training_clicked";
    private static final String BTEST_INTRO_CARD_SHOW = "US_BTEST_INTRO_CARD_SHOW";
    private static final String WORKOUT_REMINDER_COUNT = "workout_reminder_count";
    private static final String EYE_ISSUE_SELECTED = "eye_issue_selected";
    private static final String SHOW_RECOMMENDED_TRAINING_CARD = "US_SHOW_RECOMMENDED_TRAINING_CARD";
    private static final String FILL_IN_PROFILE = "US_FILL_IN_PROFILE";
    private static final String LEARN_ACTIVITY_OPENED_COUNT = "US_LEARN_ACTIVITY_OPENED_COUNT";
    private static final String TRAINING_START_BUTTON_CLICKED_COUNT = "US_TRAINING_START_BUTTON_CLICKED_COUNT";
    private static final String COMPLETED_TRAININGS_COUNT = "US_COMPLETED_TRAININGS_COUNT";

	/**
	 * Kept only so each call can open the default preferences; neither method caches the
	 * SharedPreferences instance.
	 */
	private Context context;

	public UsageStatesDao(Context context) {
		this.context = context;
	}

	/**
	 * Writes all fields through one editor, so they land together. commit() blocks until the write
	 * finishes, and its boolean success result is ignored here. Only current keys are written,
	 * which makes them win over the older keys on every later get.
	 */
	public void save(UsageStates usageStates) {
		final SharedPreferences sPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		final SharedPreferences.Editor editor = sPreferences.edit();
		editor.putBoolean(FIRST_START, usageStates.isFirstStart());
		editor.putBoolean(EXAMINATION_DISCLAIMER_SHOWN, usageStates.isExaminationDisclaimerShown());
		editor.putString(CONTACT_EMAIL, usageStates.getContactEmail());
		editor.putInt(SOCIAL_PROMOTION_STATE, usageStates.getSocialPromotionState());
		editor.putBoolean(WORKOUT_INTRODUCED, usageStates.isWorkoutIntroduced());
		editor.putBoolean(SCREENING_INTRODUCED, usageStates.isScreeningIntroduced());
		editor.putBoolean(FEED_INTRODUCED, usageStates.isFeedIntroduced());
		editor.putBoolean(CUSTOM_PLAN_INTRODUCED, usageStates.isCustomPlanIntroduced());
        editor.putBoolean(NOTIFICATION_INTRODUCED, usageStates.isNotificationIntroduced());
        editor.putString(TRAINING_MUSIC_ALBUM, usageStates.getTrainingMusicAlbum());
        editor.putInt(TRAINING_MUSIC_TRACK, usageStates.getTrainingMusicTrack());
        editor.putInt(TRAINING_MUSIC_TRACK_POSITION, usageStates.getTrainingMusicTrackPosition());
        editor.putInt(OPENCV_STATUS, usageStates.getOpenCVStatus());
        editor.putBoolean(FEED_OPENED, usageStates.isFeedOpened());
        // The bonus game is stored by its constant name, the form get turns back into an AppItem
        // with valueOf.
        editor.putString(BONUS_GAME, usageStates.getBonusGame() == null ? null : usageStates.getBonusGame().name());
        editor.putBoolean(HOLIDAY_CHRISTMAS_SHOWN, usageStates.isHolidayChristmasShown());
        editor.putBoolean(HOLIDAY_NEWYEAR_SHOWN, usageStates.isHolidayNewYearShown());
        editor.putBoolean(TRAININGS_READY_ACCEPTED, usageStates.isTrainingsReadyAccepted());
        editor.putBoolean(DAIILY_PROGRESS_SHOW_GAME_MESSAGE, usageStates.showBonusGameMessage());
        editor.putInt(DAYS_SUGGEST_CREATE_PROFILE, usageStates.getDaysToSuggestProfile());
        editor.putLong(LAST_COMMITMENT_UPGRADE_TIME, usageStates.getLastCommitmentUpgradeTime());
        editor.putLong(LAST_PROFILE_SUGGESTION_TIME, usageStates.getLastProfileSuggestionTime());
        editor.putBoolean(IS_BEGIN_FIRST_TRAINING_CLICKED, usageStates.isBeginFirstTrainingClicked());
        editor.putBoolean(BTEST_INTRO_CARD_SHOW, usageStates.isShowBTestIntro());
        editor.putBoolean(EYE_ISSUE_SELECTED, usageStates.isEyeIssueSelected());
        editor.putBoolean(SHOW_RECOMMENDED_TRAINING_CARD, usageStates.isShowRecommendedTrainingCard());
        // Written with putLong, so get must read it with getLong; the preferences keep each key's
        // type.
        editor.putLong(WORKOUT_REMINDER_COUNT, usageStates.getWorkoutReminderCount());
        editor.putBoolean(FILL_IN_PROFILE, usageStates.isFillInProfileFromProfileFragment());
        editor.putInt(LEARN_ACTIVITY_OPENED_COUNT, usageStates.getLearnActivityOpenedCount());
        editor.putInt(TRAINING_START_BUTTON_CLICKED_COUNT, usageStates.getTrainingStartButtonClickedCount());
        editor.putInt(COMPLETED_TRAININGS_COUNT, usageStates.getCompletedTrainingsCount());
        editor.commit();
	}

	public UsageStates get() {
		final UsageStates usageStates = new UsageStates();
		final SharedPreferences sPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Uses whichever key exists, preferring the current one; with neither present, as on a
		// fresh install, first start reads as true.
		usageStates.setFirstStart(sPreferences.getBoolean(sPreferences.contains(FIRST_START) ? FIRST_START : FIRST_START_OLD, true));
		// With the current key, its value is used as is. Otherwise the older flag is negated:
		// older value false gives shown = true, while an older value true or no key at all gives
		// false.
		usageStates.setExaminationDisclaimerShown(
				sPreferences.contains(EXAMINATION_DISCLAIMER_SHOWN) ? 
						sPreferences.getBoolean(EXAMINATION_DISCLAIMER_SHOWN, false) : !sPreferences.getBoolean(EXAMINATION_DISCLAIMER_SHOWN_OLD, true));
		// Falls back to the older key, then to an empty string, so the email is never null when
		// neither key was written.
		usageStates.setContactEmail(sPreferences.getString(sPreferences.contains(CONTACT_EMAIL) ? CONTACT_EMAIL : CONTACT_EMAIL_OLD, ""));
		usageStates.setSocialPromotionState(sPreferences.getInt(sPreferences.contains(SOCIAL_PROMOTION_STATE) ?
																		SOCIAL_PROMOTION_STATE : SOCIAL_PROMOTION_STATE_OLD, 0));
		usageStates.setWorkoutIntroduced(sPreferences.getBoolean(WORKOUT_INTRODUCED, false));
		usageStates.setScreeningIntroduced(sPreferences.getBoolean(SCREENING_INTRODUCED, false));
		usageStates.setFeedIntroduced(sPreferences.getBoolean(FEED_INTRODUCED, false));
		usageStates.setCustomPlanIntroduced(sPreferences.getBoolean(CUSTOM_PLAN_INTRODUCED, false));
        usageStates.setNotificationIntroduced(sPreferences.getBoolean(NOTIFICATION_INTRODUCED, false));
        // No album saved reads as null, unlike the email, which defaults to an empty string.
        usageStates.setTrainingMusicAlbum(sPreferences.getString(TRAINING_MUSIC_ALBUM, null));
        usageStates.setTrainingMusicTrack(sPreferences.getInt(TRAINING_MUSIC_TRACK, 0));
        usageStates.setTrainingMusicTrackPosition(sPreferences.getInt(TRAINING_MUSIC_TRACK_POSITION, 0));
        // Defaults to INITIAL_DAYS_TO_SUGGEST_PROFILE, i.e. 30, until a value is saved.
        usageStates.setDaysToSuggestProfile(sPreferences.getInt(DAYS_SUGGEST_CREATE_PROFILE, INITIAL_DAYS_TO_SUGGEST_PROFILE));
        // Despite its name, this is the app's first install time, not the current time. Both
        // timestamps below start from install until save stores real values.
        long now = AppService.getInstance().getFirstInstallTime();
        usageStates.setLastCommitmentUpgradeTime(sPreferences.getLong(LAST_COMMITMENT_UPGRADE_TIME, now));
        usageStates.setLastProfileSuggestionTime(sPreferences.getLong(LAST_PROFILE_SUGGESTION_TIME, now));
        usageStates.setOpenCVStatus(sPreferences.getInt(OPENCV_STATUS, 0));
        usageStates.setFeedOpened(sPreferences.getBoolean(FEED_OPENED, false));
        // Reads the name written by save. When the key is absent the setter is skipped, so
        // bonusGame keeps whatever value a new UsageStates starts with.
        String bonusGame = sPreferences.getString(BONUS_GAME, null);
        if (bonusGame != null) {
            usageStates.setBonusGame(AppItem.valueOf(bonusGame));
        }
        usageStates.setHolidayChristmasShown(sPreferences.getBoolean(HOLIDAY_CHRISTMAS_SHOWN, false));
        usageStates.setHolidayNewYearShown(sPreferences.getBoolean(HOLIDAY_NEWYEAR_SHOWN, false));
        usageStates.setTrainingsReadyAccepted(sPreferences.getBoolean(TRAININGS_READY_ACCEPTED, false));
        // Defaults to true, unlike the other flags, so the message counts as enabled until a saved
        // false turns it off.
        usageStates.setShowBonusGameMessage(sPreferences.getBoolean(DAIILY_PROGRESS_SHOW_GAME_MESSAGE, true));
        usageStates.setBeginFirstTrainingClicked(sPreferences.getBoolean(IS_BEGIN_FIRST_TRAINING_CLICKED, false));
        usageStates.setShowBTestIntro(sPreferences.getBoolean(BTEST_INTRO_CARD_SHOW, false));
        // A never-saved reminder count reads as 49, not 0.
        usageStates.setWorkoutReminderCount(sPreferences.getLong(WORKOUT_REMINDER_COUNT, 49));
        usageStates.setEyeIssueSelected(sPreferences.getBoolean(EYE_ISSUE_SELECTED, false));
        usageStates.setShowRecommendedTrainingCard(sPreferences.getBoolean(SHOW_RECOMMENDED_TRAINING_CARD, false));
        usageStates.setFillInProfileFromProfileFragment(sPreferences.getBoolean(FILL_IN_PROFILE, false));
        usageStates.setLearnActivityOpenedCount(sPreferences.getInt(LEARN_ACTIVITY_OPENED_COUNT, 0));
        usageStates.setTrainingStartButtonClickedCount(sPreferences.getInt(TRAINING_START_BUTTON_CLICKED_COUNT, 0));
        usageStates.setCompletedTrainingsCount(sPreferences.getInt(COMPLETED_TRAININGS_COUNT, 0));
		// Each call returns a new object detached from storage; changes to it persist only when
		// passed back to save.
		return usageStates;
	}

}
