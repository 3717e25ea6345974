/*
 * Holds one contrast-test question: prompt text, answer options, correct answer, an image, a type
 * string, a float size and a double vision value, each exposed through a plain getter and setter.
 */
package com.dalbenex.eyecareplus.test.contrast;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * Model class to store actual question.
 */
public class QuestionContrast {
    
    private int ID;
    private String QUESTION;
    private ArrayList<String> OPTIONS;
    private String ANSWER;
    private Drawable IMAGE;
    private String TYPE;
    private float SIZE;
    private double VISION;
    
    /**
     * Defaults are empty strings, a fresh empty options list, a null image, SIZE 1.0 and VISION
     * 0.0. Text and options are therefore never null after this constructor, but IMAGE is.
     */
    public QuestionContrast() {
        this.ID = 0;
        this.QUESTION = "";
        this.OPTIONS = new ArrayList<String>();
        this.ANSWER = "";
        this.IMAGE = null;
        this.TYPE = "";
        
        setSIZE(1.0f);
        setVISION(0.0);
    }
    
    /**
     * Keeps the given options list by reference and leaves ID at the int default of 0; setID must
     * be called to give the question an ID.
     */
    public QuestionContrast(String question,ArrayList<String> options,String answer,Drawable image,String type,float size,double vision) {
        this.QUESTION = question;
        this.OPTIONS = options;
        this.ANSWER = answer;
        this.IMAGE = image;
        this.TYPE = type;
        
        setSIZE(size);
        setVISION(vision);
    }
    
    public int getID() {
        return this.ID;
    }
    
    public String getQUESTION() {
        return this.QUESTION;
    }
    
    /**
     * Returns the stored list itself, so changes the caller makes alter this question's options.
     */
    public ArrayList<String> getOPTIONS() {
        return this.OPTIONS;
    }
    
    public String getANSWER() {
        return this.ANSWER;
    }
    
    public Drawable getIMAGE() {
        return this.IMAGE;
    }
    
    public String getTYPE() {
        return this.TYPE;
    }
    
    public void setID(int id) {
        this.ID = id;
    }
    
    public void setQUESTION(String question) {
        this.QUESTION = question;
    }
    
    public void setOPTIONS(ArrayList<String> list) {
        this.OPTIONS = list;
    }
    
    public void setANSWER(String answer) {
        this.ANSWER = answer;
    }
    
    public void setIMAGE(Drawable image) {
        this.IMAGE = image;
    }
    
    public void setTYPE(String type) {
        this.TYPE = type;
    }

    public float getSIZE() {
        return SIZE;
    }

    public void setSIZE(float sIZE) {
        this.SIZE = sIZE;
    }

    public double getVISION() {
        return VISION;
    }

    public void setVISION(double vISION) {
        this.VISION = vISION;
    }
}
