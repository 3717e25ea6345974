/*
 * Holds the central vision test's state in a single shared object obtained through getInstance. It
 * keeps a list of integer questions with a current index, left and right answer counters, an
 * active flag, a GradientDrawable, four per-eye flags and one hint flag. emptyDataSet clears the
 * questions and rewinds the index, and clearData resets the counters, index, active flag and eye
 * flags. The hint flag and the drawable survive both resets.
 */
package com.dalbenex.eyecareplus.test.centralvision;

import android.graphics.drawable.GradientDrawable;

import java.util.ArrayList;

public class DataHolderCentralVision {

	// ------------------GLOBAL FIELDS----------------//
	private static DataHolderCentralVision dataHolder = null;
	private ArrayList<Integer> questions;
	private int questionNumber;
	private int leftEyeAnswerCounter;
	private int rightEyeAnswerCounter;
	private boolean isActive;
	private GradientDrawable gd;
	private boolean LEFT_EYE_SHORT = false;
	private boolean LEFT_EYE_LONG = false;
	private boolean RIGHT_EYE_SHORT = false;
	private boolean RIGHT_EYE_LONG = false;

	/**
	 * Set to true by the constructor; neither reset method changes it.
	 */
	private boolean SHOW_HINT;

	// --------------------CONSTRUCTOR----------------//
	private DataHolderCentralVision() {
		questions = new ArrayList<Integer>();
		setGD(new GradientDrawable());
		setQuestionNumber(0);
		setLeftEyeAnswerCounter(0);
		setRightEyeAnswerCounter(0);
		setSHOW_HINT(true);
		setActive(false);
	}

	public static DataHolderCentralVision getInstance() {
		// Only the first call constructs the holder, and later calls return the stored one.
		if (dataHolder == null)
			dataHolder = new DataHolderCentralVision();
		return dataHolder;
	}

	// -----------------------Methods--------------------//
	public void emptyDataSet() {
		// Clears the current list object in place, so a list passed through setQuestions is
		// emptied too.
		this.questions.clear();
		this.setQuestionNumber(0);
	}

	public boolean isEmpty() {
		return questions.isEmpty();
	}

	public void emptyQuestions() {
		this.questions.clear();
	}

	public void clearData() {
		// Keeps the question list, so a restarted run reuses the same questions unless
		// emptyDataSet is also called.
		this.leftEyeAnswerCounter = 0;
		this.rightEyeAnswerCounter = 0;
		this.questionNumber = 0;
		this.setActive(false);
		this.set_LEFT_EYE_LONG(false);
		this.set_LEFT_EYE_SHORT(false);
		this.set_RIGHT_EYE_LONG(false);
		this.set_RIGHT_EYE_SHORT(false);
	}

	// -----------------------GETTERS AND SETTERS---------------------//
	public ArrayList<Integer> getQuestions() {
		return questions;
	}

	public void setQuestions(ArrayList<Integer> questions) {
		// Replaces the stored reference without copying, so later clears and additions act on the
		// caller's list.
		this.questions = questions;
	}

	public int getQuestionNumber() {
		return questionNumber;
	}

	public void setQuestionNumber(int questionNumber) {
		this.questionNumber = questionNumber;
	}

	public boolean isSHOW_HINT() {
		return SHOW_HINT;
	}

	public void setSHOW_HINT(boolean sHOW_HINT) {
		SHOW_HINT = sHOW_HINT;
	}

	public int getLeftEyeAnswerCounter() {
		return leftEyeAnswerCounter;
	}

	public void setLeftEyeAnswerCounter(int leftEyeAnswerCounter) {
		this.leftEyeAnswerCounter = leftEyeAnswerCounter;
	}

	public int getRightEyeAnswerCounter() {
		return rightEyeAnswerCounter;
	}

	public void setRightEyeAnswerCounter(int rightEyeAnswerCounter) {
		this.rightEyeAnswerCounter = rightEyeAnswerCounter;
	}

	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public boolean is_LEFT_EYE_SHORT() {
		return LEFT_EYE_SHORT;
	}

	public void set_LEFT_EYE_SHORT(boolean lEFT_EYE_SHORT) {
		LEFT_EYE_SHORT = lEFT_EYE_SHORT;
	}

	public boolean is_LEFT_EYE_LONG() {
		return LEFT_EYE_LONG;
	}

	public void set_LEFT_EYE_LONG(boolean lEFT_EYE_LONG) {
		LEFT_EYE_LONG = lEFT_EYE_LONG;
	}

	public boolean is_RIGHT_EYE_SHORT() {
		return RIGHT_EYE_SHORT;
	}

	public void set_RIGHT_EYE_SHORT(boolean rIGHT_EYE_SHORT) {
		RIGHT_EYE_SHORT = rIGHT_EYE_SHORT;
	}

	public boolean is_RIGHT_EYE_LONG() {
		return RIGHT_EYE_LONG;
	}

	public void set_RIGHT_EYE_LONG(boolean rIGHT_EYE_LONG) {
		RIGHT_EYE_LONG = rIGHT_EYE_LONG;
	}

	public GradientDrawable getGD() {
		return gd;
	}

	public void setGD(GradientDrawable gd) {
		this.gd = gd;
	}

}
