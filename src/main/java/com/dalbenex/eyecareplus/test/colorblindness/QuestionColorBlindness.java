/*
 * Holds one colour blindness question: an id, the question text, a type string, a list of option
 * strings, the answer string and an image Drawable, each with a getter and a setter.
 */
package com.dalbenex.eyecareplus.test.colorblindness;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class QuestionColorBlindness {
	
	private int ID;
	private String QUESTION;
	private String TYPE;
	private ArrayList<String> OPTIONS;
	private String ANSWER;
	private Drawable IMAGE;
	
	//-------------------CONSTRUCTOR-------------------//
	public QuestionColorBlindness(){
		// Every text field starts as an empty string, the options list starts empty, and the image
		// starts as null.
		this.ID = 0;
		this.QUESTION ="";
		this.OPTIONS = new ArrayList<String>();
		this.ANSWER = "";
		this.IMAGE = null;
		this.TYPE ="";
	}
	
	public QuestionColorBlindness(String qUESTION, ArrayList<String> oPT, String aNSWER,Drawable iMAGE,String TYPE) {
		// This constructor never assigns ID, so it stays at 0 until setID is called; the options
		// list is stored as given, not copied.
		super();
		QUESTION = qUESTION;
		OPTIONS = oPT;
		ANSWER = aNSWER;
		IMAGE = iMAGE;
		this.TYPE = TYPE;
		
	}
	

	//---------------GETTERS AND SETTERS----------------//
	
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
	public String getTYPE(){
		return TYPE;
	}

	public void setID(int id) {
		this.ID = id;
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

}
