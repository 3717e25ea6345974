package com.dalbenex.eyecareplus.test.glasseschecker;

import java.util.ArrayList;

/**
 * One duochrome plate: the symbol shown on both halves, the two background colours and the
 * answers offered.
 */
public class QuestionDuochrome {

    public String text;
    public ArrayList<String> answers = new ArrayList<>();
    public ArrayList<String> colors = new ArrayList<>();

    public void setSymbol(String symbol) {
        this.text = symbol;
    }

    public void setAnswers(ArrayList<String> answers) {
        this.answers = answers;
    }

    public void setColors(ArrayList<String> colors) {
        this.colors = colors;
    }
}
