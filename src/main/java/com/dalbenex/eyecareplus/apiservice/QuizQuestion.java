package com.dalbenex.eyecareplus.apiservice;

import java.io.Serializable;
import java.util.List;

/**
 * One question of a remote quiz: its text, the expected answer, the answer type ("multi" for
 * several options) and the options offered.
 */
public class QuizQuestion implements Serializable {

    private String question;
    private String answer;
    private String type;
    private List<String> options;

    public String getAnswer() {
        return answer;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getQuestion() {
        return question;
    }

    public String getType() {
        return type;
    }
}
