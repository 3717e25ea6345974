/*
 * Plain holder of the user's app preferences, each field starting at the default shown and changed
 * only through its setter; no setter checks or links values, so every flag and number is stored
 * exactly as passed.
 */
package com.dalbenex.eyecareplus.apiservice;

public class Settings {

    /**
     * Defaults: notifications, test and workout reminders and the morning reminder on; afternoon
     * and evening reminders, progress notification, usedGame and activatePlan off.
     */
    private boolean showNotifications = true;
    private boolean remindTest = true;
    /**
     * remindWorkouts and the morning, afternoon and evening flags are stored independently;
     * turning remindWorkouts off here leaves the three per-period flags as they were.
     */
    private boolean remindWorkouts = true;
    private boolean remindMorningWorkout = true;
    private boolean remindAfternoonWorkout = false;
    private boolean remindEveningWorkout = false;
    private boolean showProgressNotification = false;
    private boolean usedGame = false;
    private boolean activatePlan = false;
    /**
     * Starts at 200 until setCommitment replaces it.
     */
    private int commitment = 200;

    private boolean trainingMusicOn = false;
    /**
     * Null until setTrainingMusicAlbum is called and independent of trainingMusicOn, so readers
     * must cope with music on and no album.
     */
    private String trainingMusicAlbum = null;
    private boolean trainingVibrationOn = true;

    private int voiceGuideVolume = 15;
    /**
     * Muting does not touch voiceGuideVolume; the stored volume, 15 by default, stays as it is
     * while muted.
     */
    private boolean muted = false;
    private int maxBrightness = 100;

    public int getCommitment() {
        return commitment;
    }

    public int getMaxBrightness() {
        return maxBrightness;
    }

    public String getTrainingMusicAlbum() {
        return trainingMusicAlbum;
    }

    public int getVoiceGuideVolume() {
        return voiceGuideVolume;
    }

    public boolean isActivatePlan() {
        return activatePlan;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isRemindAfternoonWorkout() {
        return remindAfternoonWorkout;
    }

    public boolean isRemindEveningWorkout() {
        return remindEveningWorkout;
    }

    public boolean isRemindMorningWorkout() {
        return remindMorningWorkout;
    }

    public boolean isRemindTest() {
        return remindTest;
    }

    public boolean isRemindWorkouts() {
        return remindWorkouts;
    }

    public boolean isShowNotifications() {
        return showNotifications;
    }

    public boolean isShowProgressNotification() {
        return showProgressNotification;
    }

    public boolean isTrainingMusicOn() {
        return trainingMusicOn;
    }

    public boolean isTrainingVibrationOn() {
        return trainingVibrationOn;
    }

    public boolean isUsedGame() {
        return usedGame;
    }

    public void setActivatePlan(boolean activatePlan) {
        this.activatePlan = activatePlan;
    }

    /**
     * Any int is kept, including zero or negative values.
     */
    public void setCommitment(int commitment) {
        this.commitment = commitment;
    }

    public void setMaxBrightness(int maxBrightness) {
        this.maxBrightness = maxBrightness;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setRemindAfternoonWorkout(boolean remindAfternoonWorkout) {
        this.remindAfternoonWorkout = remindAfternoonWorkout;
    }

    public void setRemindEveningWorkout(boolean remindEveningWorkout) {
        this.remindEveningWorkout = remindEveningWorkout;
    }

    public void setRemindMorningWorkout(boolean remindMorningWorkout) {
        this.remindMorningWorkout = remindMorningWorkout;
    }

    public void setRemindTest(boolean remindTest) {
        this.remindTest = remindTest;
    }

    public void setRemindWorkouts(boolean remindWorkouts) {
        this.remindWorkouts = remindWorkouts;
    }

    public void setShowNotifications(boolean showNotifications) {
        this.showNotifications = showNotifications;
    }

    public void setShowProgressNotification(boolean showProgressNotification) {
        this.showProgressNotification = showProgressNotification;
    }

    public void setTrainingMusicAlbum(String trainingMusicAlbum) {
        this.trainingMusicAlbum = trainingMusicAlbum;
    }

    public void setTrainingMusicOn(boolean trainingMusicOn) {
        this.trainingMusicOn = trainingMusicOn;
    }

    public void setTrainingVibrationOn(boolean trainingVibrationOn) {
        this.trainingVibrationOn = trainingVibrationOn;
    }

    public void setUsedGame(boolean usedGame) {
        this.usedGame = usedGame;
    }

    /**
     * Accepts any int without clamping, so callers must keep the volume, like maxBrightness,
     * within the range they use.
     */
    public void setVoiceGuideVolume(int voiceGuideVolume) {
        this.voiceGuideVolume = voiceGuideVolume;
    }

}
