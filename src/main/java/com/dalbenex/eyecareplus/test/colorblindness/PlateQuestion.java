package com.dalbenex.eyecareplus.test.colorblindness;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * One colour plate: its picture, the answers offered, the layout style ("new" or the older one)
 * and the right answer.
 */
public class PlateQuestion {

    public Drawable drawable;
    public ArrayList<String> answers;
    public String style;
    public String text;

    public PlateQuestion(Drawable drawable, ArrayList<String> answers, String style, String text) {
        this.drawable = drawable;
        this.answers = answers;
        this.style = style;
        this.text = text;
    }
}
