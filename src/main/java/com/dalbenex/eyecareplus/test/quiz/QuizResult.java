/*
 * Holds quiz results in two maps, one from integer keys to string maps and one plain string map.
 * Getters return the held map itself, so a caller's edits change this object, and setters replace
 * the map outright.
 */
package com.dalbenex.eyecareplus.test.quiz;

import java.util.HashMap;

public class QuizResult {

	/**
	 * Both maps start empty, so a getter returns null only after its setter was given null.
	 */
	private	HashMap<Integer,HashMap<String, String>> quizResults = new HashMap<Integer,HashMap<String, String>> ();
	private HashMap<String, String> quizResultsSAccomadation = new HashMap<String,String>();
	
	/**
	 * @return the quizResults
	 */
	public HashMap<Integer,HashMap<String, String>> getQuizResults() {
		return quizResults;
	}
	/**
	 * @param quizResults the quizResults to set
	 */
	public void setQuizResults(HashMap<Integer,HashMap<String, String>> quizResults) {
		this.quizResults = quizResults;
	}
	/**
	 * @return the quizResultsSAccomadation
	 */
	public HashMap<String, String> getQuizResultsSAccomadation() {
		return quizResultsSAccomadation;
	}
	/**
	 * @param quizResultsSAccomadation the quizResultsSAccomadation to set
	 */
	public void setQuizResultsSAccomadation(
			HashMap<String, String> quizResultsSAccomadation) {
		this.quizResultsSAccomadation = quizResultsSAccomadation;
	}

}
