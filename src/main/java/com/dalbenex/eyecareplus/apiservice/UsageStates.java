/*
 * Holds one user's usage flags, counters, training-music settings and stored times as a mutable
 * object that other code reads and writes through plain accessors. Each field has a getter and a
 * setter that return or store the value with no checks. The one extra method is an increment for
 * the workout reminder count. No method calls another, so calls may come in any order. A new
 * object starts from the defaults declared on the fields.
 */
package com.dalbenex.eyecareplus.apiservice;

public class UsageStates {
	/**
	 * Starts true, as do showBonusGameMessage and isShowRecommendedTrainingCard; every other
	 * boolean here starts false, so a new object reports nothing as shown, introduced or selected
	 * yet.
	 */
	private boolean firstStart = true;
	private int completedTrainingsCount = 0;
	private boolean examinationDisclaimerShown = false;
	private String contactEmail = "";
	private int socialPromotionState = 0;
	private boolean workoutIntroduced = false;
	private boolean screeningIntroduced = false;
	private boolean feedIntroduced = false;
	private boolean customPlanIntroduced = false;
	private boolean notificationIntroduced = false;
	private boolean showBonusGameMessage = true;
	/**
	 * Null until set, like bonusGame, so readers of getTrainingMusicAlbum and getBonusGame must
	 * handle a missing value; the track number and track position start at 0.
	 */
	private String trainingMusicAlbum = null;
	private int trainingMusicTrack = 0;
	private int trainingMusicTrackPosition = 0;
	/**
	 * openCVStatus and socialPromotionState are bare int codes that start at 0; their setters
	 * accept any int, so only callers limit which values appear.
	 */
	private int openCVStatus = 0;
	private boolean feedOpened = false;
	private AppItem bonusGame = null;
	private boolean holidayChristmasShown = false;
	private boolean holidayNewYearShown = false;
	private boolean trainingsReadyAccepted = false;
	/**
	 * Boxed, unlike the other numbers: it starts at 30, but setDaysToSuggestProfile accepts null,
	 * and unboxing a null result into an int throws NullPointerException.
	 */
	private Integer daysToSuggestProfile = 30;
	/**
	 * Has no initializer, so this field and lastCommitmentUpgradeTime read 0 until a setter stores
	 * a time.
	 */
	private long lastProfileSuggestionTime;
	private long lastCommitmentUpgradeTime;
	private boolean isBeginFirstTrainingClicked = false;
	private int trainingStartButtonClickedCount = 0;
	private boolean eyeIssueSelected = false;
	private boolean isShowBTestIntro = false;
	private boolean fillInProfileFromProfileFragment = false;
	/**
	 * A long, unlike the int counters, and the only field with its own increment method.
	 */
	private long workoutReminderCount = 0;
	private boolean isShowRecommendedTrainingCard = true;
	private int learnActivityOpenedCount = 0;

	/**
	 * The only constructor; it takes no arguments and leaves every field at the default declared
	 * above.
	 */
	public UsageStates(){}

	public int getTrainingStartButtonClickedCount() {
		return trainingStartButtonClickedCount;
	}

	public void setTrainingStartButtonClickedCount(int trainingStartButtonClickedCount) {
		this.trainingStartButtonClickedCount = trainingStartButtonClickedCount;
	}

	public AppItem getBonusGame() {
		return bonusGame;
	}

	public int getCompletedTrainingsCount() {
		return completedTrainingsCount;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public boolean isExaminationDisclaimerShown(){
		return examinationDisclaimerShown;
	}

	public boolean isFeedIntroduced(){
		return feedIntroduced;
	}

	public boolean isFeedOpened(){
		return feedOpened;
	}

	public boolean isFirstStart() {
		return firstStart;
	}

	public boolean isHolidayChristmasShown() {
		return holidayChristmasShown;
	}

	public boolean isHolidayNewYearShown() {
		return holidayNewYearShown;
	}

	public boolean isNotificationIntroduced() {
		return notificationIntroduced;
	}

	public boolean isScreeningIntroduced() {
		return screeningIntroduced;
	}

	public boolean isTrainingsReadyAccepted() {
		return trainingsReadyAccepted;
	}

	public boolean isWorkoutIntroduced() {
		return workoutIntroduced;
	}

	/**
	 * Stores the reference passed in, null included, without copying it, so later changes to that
	 * AppItem show through getBonusGame.
	 */
	public void setBonusGame(AppItem bonusGame) {
		this.bonusGame = bonusGame;
	}

	/**
	 * Accepts any int, negatives included; no method here adds to this count, so callers read it,
	 * change it and store it back.
	 */
	public void setCompletedTrainingsCount(int trainingCount) {
		this.completedTrainingsCount = trainingCount;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}

	public void setExaminationDisclaimerShown(boolean examinationDisclaimerShown){
		this.examinationDisclaimerShown = examinationDisclaimerShown;
	}

	public void setFeedIntroduced(boolean feedIntroduced){
		this.feedIntroduced = feedIntroduced;
	}

	public void setFeedOpened(boolean feedOpened){
		this.feedOpened = feedOpened;
	}

	public void setFirstStart(boolean firstStart) {
		this.firstStart = firstStart;
	}

	public void setHolidayChristmasShown(boolean holidayChristmasShown) {
		this.holidayChristmasShown = holidayChristmasShown;
	}

	public void setHolidayNewYearShown(boolean holidayNewYearShown) {
		this.holidayNewYearShown = holidayNewYearShown;
	}

	public void setNotificationIntroduced(boolean notificationIntroduced) {
		this.notificationIntroduced = notificationIntroduced;
	}

	public void setScreeningIntroduced(boolean screeningIntroduced) {
		this.screeningIntroduced = screeningIntroduced;
	}

	public void setTrainingsReadyAccepted(boolean trainingsReadyAccepted) {
		this.trainingsReadyAccepted = trainingsReadyAccepted;
	}

	public void setWorkoutIntroduced(boolean workoutIntroduced) {
		this.workoutIntroduced = workoutIntroduced;
	}

	/**
	 * Returns the flag that starts true; unlike the other boolean getters it has no is prefix, so
	 * tools that follow JavaBeans naming will not pair it with setShowBonusGameMessage as one
	 * property.
	 */
	public boolean showBonusGameMessage() {
		return showBonusGameMessage;
	}

	public void setShowBonusGameMessage(boolean showBonusGameMessage) {
		this.showBonusGameMessage = showBonusGameMessage;
	}

	public String getTrainingMusicAlbum() {
		return trainingMusicAlbum;
	}

	public void setTrainingMusicAlbum(String trainingMusicAlbum) {
		this.trainingMusicAlbum = trainingMusicAlbum;
	}

	public int getTrainingMusicTrack() {
		return trainingMusicTrack;
	}

	public int getTrainingMusicTrackPosition() {
		return trainingMusicTrackPosition;
	}

	public void setTrainingMusicTrack(int trainingMusicTrack) {
		this.trainingMusicTrack = trainingMusicTrack;
	}

	public void setTrainingMusicTrackPosition(int trainingMusicTrackPosition) {
		this.trainingMusicTrackPosition = trainingMusicTrackPosition;
	}

	public int getOpenCVStatus() {
		return openCVStatus;
	}

	public void setOpenCVStatus(int openCVStatus) {
		this.openCVStatus = openCVStatus;
	}

	public int getSocialPromotionState() {
		return socialPromotionState;
	}

	public void setSocialPromotionState(int socialPromotionState) {
		this.socialPromotionState = socialPromotionState;
	}

	public boolean isCustomPlanIntroduced() {
		return customPlanIntroduced;
	}

	public void setCustomPlanIntroduced(boolean customPlanIntroduced) {
		this.customPlanIntroduced = customPlanIntroduced;
	}

	public Integer getDaysToSuggestProfile() {
		return daysToSuggestProfile;
	}

	public void setDaysToSuggestProfile(Integer daysToSuggestProfile) {
		this.daysToSuggestProfile = daysToSuggestProfile;
	}

	public long getLastProfileSuggestionTime() {
		return lastProfileSuggestionTime;
	}

	public void setLastProfileSuggestionTime(long lastProfileSuggestionTime) {
		this.lastProfileSuggestionTime = lastProfileSuggestionTime;
	}

	public boolean isBeginFirstTrainingClicked() {
		return isBeginFirstTrainingClicked;
	}

	public void setBeginFirstTrainingClicked(boolean beginFirstTrainingClicked) {
		isBeginFirstTrainingClicked = beginFirstTrainingClicked;
	}

	public long getLastCommitmentUpgradeTime() {
		return lastCommitmentUpgradeTime;
	}

	public void setLastCommitmentUpgradeTime(long lastCommitmentUpgradeTime) {
		this.lastCommitmentUpgradeTime = lastCommitmentUpgradeTime;
	}

	public void setEyeIssueSelected(boolean isSelected){ eyeIssueSelected = isSelected; }

	public boolean isEyeIssueSelected(){ return eyeIssueSelected; }

	public boolean isShowBTestIntro() {
		return isShowBTestIntro;
	}

	public void setShowBTestIntro(boolean showBTestIntro) {
		this.isShowBTestIntro = showBTestIntro;
	}

	public boolean isFillInProfileFromProfileFragment(){ return fillInProfileFromProfileFragment;}

	public void setFillInProfileFromProfileFragment(boolean fillFromProfile) { fillInProfileFromProfileFragment = fillFromProfile;}

	public long getWorkoutReminderCount() {
		return workoutReminderCount;
	}

	public void setWorkoutReminderCount(long workoutReminderCount) {
		this.workoutReminderCount = workoutReminderCount;
	}

	/**
	 * Adds one to whatever setWorkoutReminderCount last stored, or to 0 on a new object; for
	 * example a stored 4 becomes 5. It is a plain read, add and write with no locking.
	 */
	public void incrementWorkoutReminderCount() {
		this.workoutReminderCount++;
	}

	public boolean isShowRecommendedTrainingCard() {
		return isShowRecommendedTrainingCard;
	}

	public void setShowRecommendedTrainingCard(boolean showRecommendedTrainingCard) {
		isShowRecommendedTrainingCard = showRecommendedTrainingCard;
	}

	public int getLearnActivityOpenedCount() {
		return learnActivityOpenedCount;
	}

	public void setLearnActivityOpenedCount(int learnActivityOpenedCount) {
		this.learnActivityOpenedCount = learnActivityOpenedCount;
	}
}
