package com.dalbenex.eyecareplus.apiservice;

import java.io.Serializable;

/**
 * A doctor's answer to a question asked from the app.
 */
public class Advice implements Serializable {

    public enum Gender {m, f}

    private String question;
    private String answer;

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }
}
