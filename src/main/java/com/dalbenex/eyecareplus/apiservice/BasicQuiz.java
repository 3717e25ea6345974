package com.dalbenex.eyecareplus.apiservice;

import java.io.Serializable;
import java.util.List;

/**
 * Questions of a remote quiz; Quiz and AwarenessQuiz add how the score reads.
 */
public class BasicQuiz implements Serializable {

    private List<QuizQuestion> questions;

    public List<QuizQuestion> getQuestions() {
        return questions;
    }
}
