/*
 * Intent extra keys that ComplexActivity uses for a step's number, its duration and whether it
 * belongs to a sequence.
 */
package com.dalbenex.eyecareplus.trainings;

public class TrainingConstants {
	
	public static final String COMPLEX_TRAINING_COUNT_KEY = "com.dalbenex.eyecareplus_COMPLEX_TRAINING_COUNT_KEY";
	public static final String TRAINING_TIMER_KEY = "com.dalbenex.eyecareplus_TRAINING_TIMER_KEY";
	public static final String IS_COMPLEX_KEY =  "com.dalbenex.eyecareplus_IS_COMPLEX";
}
