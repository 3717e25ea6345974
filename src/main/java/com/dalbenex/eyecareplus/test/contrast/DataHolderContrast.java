/*
 * Keeps one shared, lazily created store of contrast-test state: a general question list plus five
 * per-type lists, the current question, progress counters, per-eye counters, hint, sound, failure
 * and opacity flags, and a gradient drawable. Callers reach it through getInstance and read or
 * replace fields through plain accessors. The lists are handed out and taken in by reference, so a
 * caller's edits and the reset methods act on the same list objects. Three reset methods clear
 * different subsets of the state, so the one a caller picks decides what carries over into the
 * next run.
 */
package com.dalbenex.eyecareplus.test.contrast;

import android.graphics.drawable.GradientDrawable;

import java.util.ArrayList;

public class DataHolderContrast {
    
    /**
     * Created on the first getInstance call and reused from then on; nothing in this class sets it
     * back to null.
     */
    private static DataHolderContrast dataHolder;
    
    private ArrayList<QuestionContrast> questions;
    private ArrayList<QuestionContrast> letters;
    private ArrayList<QuestionContrast> numbers;
    private ArrayList<QuestionContrast> landolts;
    private ArrayList<QuestionContrast> echarts;
    private ArrayList<QuestionContrast> leas;

    private QuestionContrast currentQuestion;
    private int questionNumber;
    private int answerCounter;
    private boolean isActive;
    /**
     * SHOW_HINTS and SHOW_HINT are separate flags. This one starts false and no reset method
     * touches it, while SHOW_HINT is set to true by both the constructor and clearData.
     */
    private boolean SHOW_HINTS = false;
    private String lastRightAnsewer = "";
    private boolean HAS_FAILED = false;
    private boolean PLAY_SOUND = true;
    
    private boolean SHOW_HINT;
    
    //Opacity Part
    private boolean OPACITY_ENABLED = false;
    private int opacity = 100;
    
    private GradientDrawable gd;
    private int leftEyeAnswerCounter;
    private int rightEyeAnswerCounter;
    
    
    /**
     * Private, so instances come only from getInstance. Starts with questionNumber 0 and both
     * per-eye counters at 100. No reset method here changes those counters, so they keep whatever
     * value a caller last set.
     */
    private DataHolderContrast() {
        this.questions = new ArrayList<QuestionContrast>();
        this.letters = new ArrayList<QuestionContrast>();
        this.numbers = new ArrayList<QuestionContrast>();
        this.landolts = new ArrayList<QuestionContrast>();
        this.echarts = new ArrayList<QuestionContrast>();
        this.leas = new ArrayList<QuestionContrast>();
        
        setCurrentQuestion(new QuestionContrast());
        setQuestionNumber(0);
        setAnswerCounter(0);
        setActive(false);
        setLastRightAnswer("");
        setSHOW_HINT(true);
        
        setLeftEyeAnswerCounter(100);
        setRightEyeAnswerCounter(100);
    }
    
    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static DataHolderContrast getInstance() {
        if(dataHolder == null) {
            dataHolder = new DataHolderContrast();
        }
        
        return dataHolder;
    }
    
    /**
     * Clears all six lists, sets the current question to null and sets questionNumber to 1, where
     * the constructor and clearData use 0. Counters and flags are kept. After this call,
     * getCurrentQuestion returns null until a caller sets a question.
     */
    public void emptyDataSet() {
        this.questions.clear();
        this.letters.clear();
        this.numbers.clear();
        this.landolts.clear();
        this.echarts.clear();
        this.leas.clear();
        this.setCurrentQuestion(null);
        this.setQuestionNumber(1);
        setLastRightAnswer("");
    }
    
    /**
     * Checks only the general question list, so it returns true even when the per-type lists still
     * hold items.
     */
    public boolean isEmpty() {
        return this.questions.isEmpty();
    }
    
    /**
     * Clears the lists held at the time of the call. After a setter call these are the caller's
     * own lists, not copies.
     */
    public void emptyQuestions() {
        this.questions.clear();
        this.letters.clear();
        this.numbers.clear();
        this.landolts.clear();
        this.echarts.clear();
        this.leas.clear();
    }
    
    /**
     * Fuller reset of the lists, answer counter, question number, active flag, SHOW_HINT (back to
     * true), last answer, failure flag and opacity (off, 100). The current question, SHOW_HINTS,
     * PLAY_SOUND, the drawable and both per-eye counters stay as they are.
     */
    public void clearData() {
        emptyQuestions();
        answerCounter = 0;
        questionNumber = 0;
        setActive(false);
        setSHOW_HINT(true);
        setLastRightAnswer("");
        setHAS_FAILED(false);

        setOPACITY_ENABLED(false);
        setOpacity(100);
    }

    public ArrayList<QuestionContrast> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<QuestionContrast> questions) {
        this.questions = questions;
    }

    public QuestionContrast getCurrentQuestion() {
        return currentQuestion;
    }

    public void setCurrentQuestion(QuestionContrast currentQuestion) {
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
        this.SHOW_HINTS = sHOW_HINTS;
    }
    
    /**
     * Paired with setLastRightAnswer; the two names are spelled differently but read and write the
     * same field.
     */
    public String getLastRightAnsewer() {
        return lastRightAnsewer;
    }
    
    public void setLastRightAnswer(String lastRight) {
        this.lastRightAnsewer = lastRight;
    }
    
    public boolean isHAS_FAILED () {
        return HAS_FAILED;
    }
    
    public void setHAS_FAILED(boolean failed) {
        HAS_FAILED = failed;
    }
    
    public boolean isSHOW_HINT() {
        return SHOW_HINT;
    }
    
    public void setSHOW_HINT(boolean sHOW_HINT) {
        this.SHOW_HINT = sHOW_HINT;
    }

    public GradientDrawable getGd() {
        return gd;
    }

    public void setGd(GradientDrawable gd) {
        this.gd = gd;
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

    public ArrayList<QuestionContrast> getLetters() {
        return letters;
    }

    public void setLetters(ArrayList<QuestionContrast> letters) {
        this.letters = letters;
    }
    
    public ArrayList<QuestionContrast> getEcharts() {
        return echarts;
    }

    public void setEcharts(ArrayList<QuestionContrast> list) {
        this.echarts = list;
    }

    public ArrayList<QuestionContrast> getNumbers() {
        return numbers;
    }

    public void setNumbers(ArrayList<QuestionContrast> numbers) {
        this.numbers = numbers;
    }

    public ArrayList<QuestionContrast> getLandolts() {
        return landolts;
    }

    public void setLandolts(ArrayList<QuestionContrast> landolts) {
        this.landolts = landolts;
    }

    public ArrayList<QuestionContrast> getLeas() {
        return leas;
    }

    public void setLeas(ArrayList<QuestionContrast> leas) {
        this.leas = leas;
    }
    
    public boolean isOPACITY_ENABLED() {
        return OPACITY_ENABLED;
    }
    
    public void setOPACITY_ENABLED(boolean oPACITY_ENABLED) {
        OPACITY_ENABLED = oPACITY_ENABLED;
    }
    
    public int getOpacity() {
        return opacity;
    }
    
    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }
    
    public boolean isPLAY_SOUND() {
        return PLAY_SOUND;
    }
    
    public void setPLAY_SOUND(boolean pLAY_SOUND) {
        PLAY_SOUND = pLAY_SOUND;
    }
}
