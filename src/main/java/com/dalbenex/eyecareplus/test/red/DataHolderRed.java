/*
 * Holds one process-wide set of tallies and flags for this package's test: not-sure, same and
 * wrong counters for each eye, an active flag, hint and sound switches, and a GradientDrawable.
 * Callers reach the single object through getInstance and read or write it through plain
 * accessors, so a value set on one screen is seen on the next. clearData returns the counters and
 * the active and sound flags to their starting values between runs.
 */
package com.dalbenex.eyecareplus.test.red;

import android.graphics.drawable.GradientDrawable;

public class DataHolderRed {
	private GradientDrawable gd;
	private int leftEyeNotSureCounter ;
	private int rightEyeNotSureCounter ;
	private boolean isActive;
	/**
	 * The one shared instance; null until the first getInstance call and kept from then on.
	 */
	private static DataHolderRed dataHolder;
	private boolean SHOW_HINT;
	private int leftEyeSameCounter;
	private int rightEyeSameCounter;
	private int leftEyeWrongCounter;
	private int rightWrongCounter;
	private boolean playSound = true;
	private boolean SHOW_HELP_HINTS = false;
	
	/**
	 * Private, so getInstance is the only way to build one. Starts with a fresh drawable, all six
	 * counters at zero, SHOW_HINT on and active off, while playSound and SHOW_HELP_HINTS keep
	 * their field defaults of true and false.
	 */
	private DataHolderRed(){
		setGD(new GradientDrawable());
		setLeftEyeNotSureCounter(0);
		setRightEyeNotSureCounter(0);
		
		setLeftEyeSameCounter(0);
		setRightEyeSameCounter(0);
		setLeftEyeWrongCounter(0);
		setRightWrongCounter(0);
		
		setSHOW_HINT(true);
		setActive(false);
	}
	
	/**
	 * Builds the instance on the first call only; each later call returns that same object, so
	 * every caller shares its state.
	 */
	public static DataHolderRed getInstance(){
		if (dataHolder==null)
			dataHolder = new DataHolderRed();
		return dataHolder;
	}
	
	public void emptyDataSet(){
		return;
	}
	

	/**
	 * Zeroes all six counters, clears the active flag and turns sound back on; SHOW_HINT,
	 * SHOW_HELP_HINTS and the drawable keep whatever values they had.
	 */
	public void clearData(){
		setLeftEyeSameCounter(0);
		setRightEyeSameCounter(0);
		setLeftEyeWrongCounter(0);
		setRightWrongCounter(0);
		// Written straight to the fields; the setters only store the value, so the result is the
		// same.
		leftEyeNotSureCounter = 0;
		rightEyeNotSureCounter = 0;
		setActive(false);
		setPlaySound(true);
	}

	public boolean isSHOW_HINT() {
		return SHOW_HINT;
	}

	public void setSHOW_HINT(boolean sHOW_HINT) {
		SHOW_HINT = sHOW_HINT;
	}

	public int getLeftEyeNotSureCounter() {
		return leftEyeNotSureCounter;
	}

	public void setLeftEyeNotSureCounter(int leftEyeNotSureCounter) {
		this.leftEyeNotSureCounter = leftEyeNotSureCounter;
	}

	public int getRightEyeNotSureCounter() {
		return rightEyeNotSureCounter;
	}

	public void setRightEyeNotSureCounter(int rightEyeNotSureCounter) {
		this.rightEyeNotSureCounter = rightEyeNotSureCounter;
	}

	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	/**
	 * Non-null unless setGD was given null, since the constructor always stores a drawable.
	 */
	public GradientDrawable getGD() {
		return gd;
	}

	public void setGD(GradientDrawable gd) {
		this.gd = gd;
	}

	public int getLeftEyeSameCounter() {
		return leftEyeSameCounter;
	}

	public void setLeftEyeSameCounter(int leftEyeSameCounter) {
		this.leftEyeSameCounter = leftEyeSameCounter;
	}

	public int getRightEyeSameCounter() {
		return rightEyeSameCounter;
	}

	public void setRightEyeSameCounter(int rightEyeSameCounter) {
		this.rightEyeSameCounter = rightEyeSameCounter;
	}

	public int getLeftEyeWrongCounter() {
		return leftEyeWrongCounter;
	}

	public void setLeftEyeWrongCounter(int leftEyeWrongCounter) {
		this.leftEyeWrongCounter = leftEyeWrongCounter;
	}

	public int getRightWrongCounter() {
		return rightWrongCounter;
	}

	public void setRightWrongCounter(int rightWrongCounter) {
		this.rightWrongCounter = rightWrongCounter;
	}

	public boolean isPlaySound() {
		return playSound;
	}

	public void setPlaySound(boolean playSound) {
		this.playSound = playSound;
	}

	public boolean isSHOW_HELP_HINTS() {
		return SHOW_HELP_HINTS;
	}

	public void setSHOW_HELP_HINTS(boolean sHOW_HELP_HINTS) {
		SHOW_HELP_HINTS = sHOW_HELP_HINTS;
	}
	
}
