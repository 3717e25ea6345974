/*
 * Holds the colour blindness test's state in one shared object: a list of QuestionColorBlindness
 * items, the current index and question, a single answer counter, an active flag and a hint flag.
 * Callers obtain it through getInstance. emptyDataSet drops the questions and the current
 * question, while clearData only resets the score, index and active flag.
 */
package com.dalbenex.eyecareplus.test.colorblindness;

import java.util.ArrayList;

public class DataHolderColorBlindness {
	
	//------------------GLOBAL FIELDS----------------//
	private static DataHolderColorBlindness dataHolder = null;
	private ArrayList<QuestionColorBlindness> questions;
	private int questionNumber;
	private int answerCounter;
	private boolean isActive;
	private boolean SHOW_HINTS = false;
	private QuestionColorBlindness currentQuestion;
	
	
	
	
	//--------------------CONSTRUCTOR----------------//
	private DataHolderColorBlindness(){
		questions = new ArrayList<QuestionColorBlindness>();
		// Starts with an empty question rather than null, so getCurrentQuestion is non-null until
		// emptyDataSet runs.
		setCurrentQuestion(new QuestionColorBlindness());
		setQuestionNumber(0);
		setAnswerCounter(0);
		setActive(false);
	}
	
	public static DataHolderColorBlindness getInstance(){
		if(dataHolder == null)
			dataHolder = new DataHolderColorBlindness();
		return dataHolder;
	}
	
	//-----------------------Methods--------------------//
	public void emptyDataSet(){
		this.questions.clear();
		// After this, getCurrentQuestion returns null until setCurrentQuestion is called again.
		this.setCurrentQuestion(null);
		this.setQuestionNumber(0);
	}
	
	public boolean isEmpty(){
		return questions.isEmpty();
	}
	
	public void emptyQuestions(){
		this.questions.clear();
	}
	
	
	public void clearData(){
		// Keeps the question list, the current question and the hint flag.
		this.answerCounter = 0;
		this.questionNumber = 0;
		this.setActive(false);
	}
	
	
	//-----------------------GETTERS AND SETTERS---------------------//
	public ArrayList<QuestionColorBlindness> getQuestions() {
		// Returns the stored list itself, not a copy.
		return questions;
	}


	public void setQuestions(ArrayList<QuestionColorBlindness> questions) {
		this.questions = questions;
	}


	public int getQuestionNumber() {
		return questionNumber;
	}


	public void setQuestionNumber(int questionNumber) {
		this.questionNumber = questionNumber;
	}

	public boolean isSHOW_HINTS() {
		return SHOW_HINTS;
	}

	public void setSHOW_HINTS(boolean sHOW_HINTS) {
		SHOW_HINTS = sHOW_HINTS;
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

	public QuestionColorBlindness getCurrentQuestion() {
		return currentQuestion;
	}

	public void setCurrentQuestion(QuestionColorBlindness currentQuestion) {
		this.currentQuestion = currentQuestion;
	}

}
