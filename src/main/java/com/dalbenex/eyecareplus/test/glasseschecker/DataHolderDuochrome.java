/*
 * Keeps one shared, lazily created store of duochrome-test state: the question list, the current
 * question, question number, per-eye answer counters, a separate answer counter, hint and active
 * flags, four per-eye short/long flags and a gradient drawable. Callers get it from getInstance
 * and work through plain accessors, with the question list passed by reference. emptyDataSet and
 * clearData reset different parts of this state, and both set questionNumber to 0, so a full reset
 * needs both calls.
 */
package com.dalbenex.eyecareplus.test.glasseschecker;

import android.graphics.drawable.GradientDrawable;

import java.util.ArrayList;

/**
 * Stores the data acquired from the test.
 */
public class DataHolderDuochrome {
    
    /**
     * Set on the first getInstance call and reused after that.
     */
    private static DataHolderDuochrome dataHolder;
    
    private ArrayList<QuestionDuochrome> questions;
    private QuestionDuochrome currentQuestion;
    private int questionNumber;
    private boolean isActive;
    private int leftEyeAnswerCounter;
    private int rightEyeAnswerCounter;
    
    private boolean SHOW_HINT;
    
    /**
     * Four independent flags, all false at start and set back to false by clearData. Nothing here
     * stops short and long from both being true for the same eye.
     */
    private boolean LEFT_EYE_SHORT = false;
    private boolean LEFT_EYE_LONG = false;
    private boolean RIGHT_EYE_SHORT = false;
    private boolean RIGHT_EYE_LONG = false;

    /**
     * Accessors for a counter declared just below. It starts at 0 as an int default because the
     * constructor does not set it, and neither reset method changes it.
     */
    public int getAnswerCounterGlassessChecker() {
        return answerCounterGlassessChecker;
    }

    public void setAnswerCounterGlassessChecker(int answerCounterGlassessChecker) {
        this.answerCounterGlassessChecker = answerCounterGlassessChecker;
    }

    private int answerCounterGlassessChecker;


    private GradientDrawable gd;
    
    /**
     * Private, so the only instance comes from getInstance. Creates a fresh GradientDrawable and a
     * blank current question, sets question number and both eye counters to zero, turns hints on
     * and starts inactive.
     */
    private DataHolderDuochrome() {
        this.questions = new ArrayList<QuestionDuochrome>();

        this.setGD(new GradientDrawable());

        setCurrentQuestion(new QuestionDuochrome());
        setQuestionNumber(0);
        setLeftEyeAnswerCounter(0);
        setRightEyeAnswerCounter(0);
        setSHOW_HINT(true);
        setActive(false);
    }
    
    public static DataHolderDuochrome getInstance() {
        if(dataHolder == null) {
            dataHolder = new DataHolderDuochrome();
        }
        
        return dataHolder;
    }
    
    /**
     * Clears the questions and sets the current question to null, so getCurrentQuestion returns
     * null until a question is set again. Counters and flags are kept.
     */
    public void emptyDataSet() {
        this.questions.clear();
        this.setCurrentQuestion(null);
        this.setQuestionNumber(0);
    }
    
    public boolean isEmpty() {
        return this.questions.isEmpty();
    }
    
    public void emptyQuestions() {
        this.questions.clear();
    }
    
    /**
     * Resets both eye counters, question number, the active flag and the four eye flags. The
     * questions, current question, SHOW_HINT, the drawable and answerCounterGlassessChecker are
     * kept.
     */
    public void clearData() {
        leftEyeAnswerCounter = 0;
        rightEyeAnswerCounter = 0;
        questionNumber = 0;
        setActive(false);
        set_LEFT_EYE_LONG(false);
        set_LEFT_EYE_SHORT(false);
        set_RIGHT_EYE_LONG(false);
        set_RIGHT_EYE_SHORT(false);
    }

    public ArrayList<QuestionDuochrome> getQuestions() {
        return questions;
    }

    /**
     * Stores the caller's list itself, so a later emptyQuestions or emptyDataSet clears that same
     * list.
     */
    public void setQuestions(ArrayList<QuestionDuochrome> questions) {
        this.questions = questions;
    }

    public QuestionDuochrome getCurrentQuestion() {
        return currentQuestion;
    }

    public void setCurrentQuestion(QuestionDuochrome currentQuestion) {
        this.currentQuestion = currentQuestion;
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
    
    public void setSHOW_HINT(boolean show_hint) {
        this.SHOW_HINT = show_hint;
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
