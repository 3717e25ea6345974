/*
 * Holds one test item: an ID, prompt text, a list of option strings, an answer string, an image, a
 * type string, a float size and a double vision value, each with a plain getter and setter.
 */
package com.dalbenex.eyecareplus.test.visualacuity;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class Question {
	private int ID;
	private String QUESTION;
	private ArrayList<String> OPTIONS;
	private String ANSWER;
	private Drawable IMAGE;
	private String TYPE;
	private float SIZE;
	private double VISION;
	
	/**
	 * A blank item: empty strings, an empty option list, no image, SIZE 1 and VISION 0.
	 */
	public Question(){
		ID = 0;
		QUESTION = "";
		OPTIONS = new ArrayList<String>();
		ANSWER = "";
		IMAGE = null;
		TYPE = "";
		setSIZE(1);
		setVISION(0);
	}
	
	/**
	 * ID is not assigned here, so it stays at the int default of 0 until setID is called. The
	 * option list and drawable are kept as given, so later changes the caller makes to that list
	 * show through getOPTIONS.
	 */
	public Question(String qUESTION, ArrayList<String> oPT, String aNSWER, Drawable iMAGE, String type, float s, double v){
		QUESTION = qUESTION;
		OPTIONS = oPT;
		ANSWER = aNSWER;
		IMAGE = iMAGE;
		TYPE = type;
		setSIZE(s);
		setVISION(v);
	}

	public int getID() {
		return ID;
	}

	public String getQUESTION() {
		return QUESTION;
	}

	public ArrayList<String> getOPTIONS() {
		return OPTIONS;
	}

	public String getANSWER() {
		return ANSWER;
	}

	public Drawable getIMAGE() {
		return IMAGE;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setID(int id) {
		ID = id;
	}

	public void setQUESTION(String qUESTION) {
		QUESTION = qUESTION;
	}

	public void setOPTIONS(ArrayList<String> oPT) {
		OPTIONS = oPT;
	}

	public void setANSWER(String aNSWER) {
		ANSWER = aNSWER;
	}

	public void setIMAGE(Drawable image) {
		IMAGE = image;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}

	public float getSIZE() {
		return SIZE;
	}

	public void setSIZE(float sIZE) {
		SIZE = sIZE;
	}

	public double getVISION() {
		return VISION;
	}

	public void setVISION(double vISION) {
		VISION = vISION;
	}
	

}
