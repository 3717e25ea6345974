/*
 * A logic-free Serializable holder whose fields and accessors match AccommodationQuiz one for one,
 * yet it is a separate type, so neither can be cast to the other.
 */
package com.dalbenex.eyecareplus.test.quiz.general;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One question of a downloaded quiz: its text, type, options and right answer.
 */
public class GeneralQuiz implements Serializable {

    private String question;
    private String type;
    private String answer;
    /**
     * setOptions keeps the caller's list itself rather than a copy, and options reads null until
     * it is called.
     */
    private ArrayList<String> options;

    public String getQuestion() { return question; }
    public void setQuestion(String question) { this.question = question; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
    public ArrayList<String> getOptions() { return options; }
    public void setOptions(ArrayList<String> options) { this.options = options; }
}
