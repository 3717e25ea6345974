/*
 * Pairs a card type with an untyped payload that callers must cast according to that type.
 */
package com.dalbenex.eyecareplus.guide.science;

public class DescriptionCardInfo {
	
	public enum Type {
		TITLE, CHAPTER, TRAININGS, WORKOUTS, TESTS;
	}
	
	public Object data;
	public Type type;
	
	public DescriptionCardInfo(Type type, Object data) {
		this.type = type;
		this.data = data;
	}

}
