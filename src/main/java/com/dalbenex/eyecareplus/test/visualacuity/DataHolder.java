/*
 * Keeps one process-wide store of state for a question-based test: the current Question, its
 * number, an answer count and per-eye tallies, right and wrong counters named SEVEN to TEN, hint
 * and failure flags, a test type and six Question lists. getInstance hands every caller the same
 * object, so one screen can fill the lists and another read them. emptyDataSet and clearData both
 * empty the six lists but differ in the rest. emptyDataSet nulls the current question and sets the
 * number to 1. clearData zeroes the number and resets the flags and level counters.
 */
package com.dalbenex.eyecareplus.test.visualacuity;

import android.graphics.drawable.GradientDrawable;

import java.util.ArrayList;

public class DataHolder {
	private Question currentQuestion;
	private int questionNumber;
	private int answerCounter;
	private boolean isActive;
	/**
	 * The one shared instance; null until the first getInstance call.
	 */
	private static DataHolder dataHolder;
	/**
	 * Separate from SHOW_HINT below: this flag starts false and no method here resets it, while
	 * SHOW_HINT starts true and clearData sets it true again.
	 */
	private boolean SHOW_HINTS = false;
	private String lastRightAnsewer = "";
	private boolean SHOW_HINT;
	private GradientDrawable gd;
	/**
	 * Set to 0.0 only by the constructor; neither emptyDataSet nor clearData touches these two.
	 */
	private double leftEyeAnswerCounter;
	private double rightEyeAnswerCounter;
	private boolean HAS_FAILED = false;
	/**
	 * The _RIGHT fields are read and written through accessors named without the suffix, such as
	 * getSEVEN_COUNTER and setSEVEN_COUNTER.
	 */
	private int SEVEN_COUNTER_RIGHT = 0;
	private int EIGHT_COUNTER_RIGHT = 0;
	private int NINE_COUNTER_RIGHT = 0;
	private int TEN_COUNTER_RIGHT = 0;
	private int SEVEN_COUNTER_WRONG = 0;
	private int EIGHT_COUNTER_WRONG = 0;
	private int NINE_COUNTER_WRONG = 0;
	private int TEN_COUNTER_WRONG = 0;
	/**
	 * Starts at 1, and no reset method here changes it, so a value set for one run carries into
	 * the next.
	 */
	private int testType = 1;

	/**
	 * Each list setter stores the caller's list itself rather than a copy, so a later clear here
	 * also empties that caller's list.
	 */
	private ArrayList<Question> questions = new ArrayList<Question>();
	private ArrayList<Question> letters = new ArrayList<Question>();
	private ArrayList<Question> numbers = new ArrayList<Question>();
	private ArrayList<Question> landolts = new ArrayList<Question>();
	private ArrayList<Question> leas = new ArrayList<Question>();
	private ArrayList<Question> echarts = new ArrayList<Question>();
	
	/**
	 * Starts with a blank Question rather than null, so getCurrentQuestion returns an object until
	 * emptyDataSet or a setter puts null there. gd is not set here and stays null until setGd is
	 * called.
	 */
	private DataHolder(){
		setCurrentQuestion(new Question());
		setQuestionNumber(0);
		setAnswerCounter(0);
		setActive(false);
		setLastRightAnswer("");
		setSHOW_HINT(true);
		setLeftEyeAnswerCounter(0.0);
		setRightEyeAnswerCounter(0.0);
	}
	
	/**
	 * Builds the instance on the first call only; each later call returns that same object.
	 */
	public static DataHolder getInstance(){
		if (dataHolder==null)
			dataHolder = new DataHolder();
		return dataHolder;
	}
	
	/**
	 * Afterwards currentQuestion is null and questionNumber is 1. The answer count, the eye
	 * tallies, the flags and the level counters keep their values.
	 */
	public void emptyDataSet(){
		questions.clear();
		letters.clear();
		numbers.clear();
		echarts.clear();
		landolts.clear();
		leas.clear();
		
		setCurrentQuestion(null);
		setQuestionNumber(1);
		setLastRightAnswer("");
	}
	
	/**
	 * Looks only at the questions list; the other five may still hold items when this returns
	 * true.
	 */
	public boolean isEmpty(){
		return questions.isEmpty();
	}
	
	public void emptyQuestions(){
		questions.clear();
		letters.clear();
		numbers.clear();
		landolts.clear();
		echarts.clear();
		leas.clear();
	}
	
	/**
	 * Unlike emptyDataSet, sets questionNumber to 0 rather than 1 and leaves currentQuestion, the
	 * per-eye tallies, SHOW_HINTS and testType as they were. The right counters are zeroed through
	 * their unsuffixed setters.
	 */
	public void clearData(){
		emptyQuestions();
		answerCounter = 0;
		questionNumber = 0;
		setActive(false);
		setSHOW_HINT(true);
		setLastRightAnswer("");
		setHAS_FAILED(false);
		setSEVEN_COUNTER(0);
		setEIGHT_COUNTER(0);
		setNINE_COUNTER(0);
		setTEN_COUNTER(0);
		setSEVEN_COUNTER_WRONG(0);
		setEIGHT_COUNTER_WRONG(0);
		setNINE_COUNTER_WRONG(0);
		setTEN_COUNTER_WRONG(0);
	}


	public ArrayList<Question> getQuestions() {
		return questions;
	}


	public void setQuestions(ArrayList<Question> questions) {
		this.questions = questions;
	}


	public Question getCurrentQuestion() {
		return currentQuestion;
	}


	public void setCurrentQuestion(Question currentQuestion) {
		this.currentQuestion = currentQuestion;
	}


	public int getQuestionNumber() {
		return questionNumber;
	}


	public void setQuestionNumber(int questionNumber) {
		this.questionNumber = questionNumber;
	}


	public int getAnswerCounter() {
		return answerCounter;
	}


	public void setAnswerCounter(int answerCounter) {
		this.answerCounter = answerCounter;
	}


	public boolean isActive() {
		return isActive;
	}


	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public boolean isSHOW_HINTS() {
		return SHOW_HINTS;
	}

	public void setSHOW_HINTS(boolean sHOW_HINTS) {
		SHOW_HINTS = sHOW_HINTS;
	}

	public String getLastRightAnsewer() {
		return lastRightAnsewer;
	}

	/**
	 * Named with "Answer" while the getter is getLastRightAnsewer; both read and write the same
	 * field.
	 */
	public void setLastRightAnswer(String lastRightAnsewer) {
		this.lastRightAnsewer = lastRightAnsewer;
	}

	public boolean isHAS_FAILED() {
		return HAS_FAILED;
	}

	public void setHAS_FAILED(boolean hAS_FAILED) {
		HAS_FAILED = hAS_FAILED;
	}

	public boolean isSHOW_HINT() {
		return SHOW_HINT;
	}

	public void setSHOW_HINT(boolean sHOW_HINT) {
		SHOW_HINT = sHOW_HINT;
	}

	public GradientDrawable getGd() {
		return gd;
	}

	public void setGd(GradientDrawable gd) {
		this.gd = gd;
	}

	public double getLeftEyeAnswerCounter() {
		return leftEyeAnswerCounter;
	}

	public void setLeftEyeAnswerCounter(double leftEyeAnswerCounter) {
		this.leftEyeAnswerCounter = leftEyeAnswerCounter;
	}

	public double getRightEyeAnswerCounter() {
		return rightEyeAnswerCounter;
	}

	public void setRightEyeAnswerCounter(double rightEyeAnswerCounter) {
		this.rightEyeAnswerCounter = rightEyeAnswerCounter;
	}

	public ArrayList<Question> getLetters() {
		return letters;
	}

	public void setLetters(ArrayList<Question> letters) {
		this.letters = letters;
	}

	public ArrayList<Question> getNumbers() {
		return numbers;
	}

	public void setNumbers(ArrayList<Question> numbers) {
		this.numbers = numbers;
	}

	/**
	 * Returns SEVEN_COUNTER_RIGHT; the EIGHT, NINE and TEN accessors follow the same pattern.
	 */
	public int getSEVEN_COUNTER() {
		return SEVEN_COUNTER_RIGHT;
	}

	public void setSEVEN_COUNTER(int sEVEN_COUNTER) {
		SEVEN_COUNTER_RIGHT = sEVEN_COUNTER;
	}

	public int getEIGHT_COUNTER() {
		return EIGHT_COUNTER_RIGHT;
	}

	public void setEIGHT_COUNTER(int eIGHT_COUNTER) {
		EIGHT_COUNTER_RIGHT = eIGHT_COUNTER;
	}

	public int getNINE_COUNTER() {
		return NINE_COUNTER_RIGHT;
	}

	public void setNINE_COUNTER(int nINE_COUNTER) {
		NINE_COUNTER_RIGHT = nINE_COUNTER;
	}

	public int getTEN_COUNTER() {
		return TEN_COUNTER_RIGHT;
	}

	public void setTEN_COUNTER(int tEN_COUNTER) {
		TEN_COUNTER_RIGHT = tEN_COUNTER;
	}

	public int getSEVEN_COUNTER_WRONG() {
		return SEVEN_COUNTER_WRONG;
	}

	public void setSEVEN_COUNTER_WRONG(int sEVEN_COUNTER_WRONG) {
		SEVEN_COUNTER_WRONG = sEVEN_COUNTER_WRONG;
	}

	public int getEIGHT_COUNTER_WRONG() {
		return EIGHT_COUNTER_WRONG;
	}

	public void setEIGHT_COUNTER_WRONG(int eIGHT_COUNTER_WRONG) {
		EIGHT_COUNTER_WRONG = eIGHT_COUNTER_WRONG;
	}

	public int getNINE_COUNTER_WRONG() {
		return NINE_COUNTER_WRONG;
	}

	public void setNINE_COUNTER_WRONG(int nINE_COUNTER_WRONG) {
		NINE_COUNTER_WRONG = nINE_COUNTER_WRONG;
	}

	public int getTEN_COUNTER_WRONG() {
		return TEN_COUNTER_WRONG;
	}

	public void setTEN_COUNTER_WRONG(int tEN_COUNTER_WRONG) {
		TEN_COUNTER_WRONG = tEN_COUNTER_WRONG;
	}

	public ArrayList<Question> getLandolts() {
		return landolts;
	}

	public void setLandolts(ArrayList<Question> landolts) {
		this.landolts = landolts;
	}

	public ArrayList<Question> getLeas() {
		return leas;
	}

	public void setLeas(ArrayList<Question> leas) {
		this.leas = leas;
	}

	public ArrayList<Question> getEcharts() {
		return echarts;
	}

	public void setEcharts(ArrayList<Question> echarts) {
		this.echarts = echarts;
	}
	
	public int getTestType() {
		return testType;
	}

	public void setTestType(int testType) {
		this.testType = testType;
	}


	
	
	
}
