/*
 * A question with its answer, read-only: both stay null unless deserialization fills them.
 */
package com.dalbenex.eyecareplus.apiservice;

import java.io.Serializable;

public class FAQ implements Serializable {

    private String question;
    private String answer;

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }
}
