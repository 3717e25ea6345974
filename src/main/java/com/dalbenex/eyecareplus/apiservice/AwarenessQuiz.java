package com.dalbenex.eyecareplus.apiservice;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * An awareness quiz: its questions, and under "result" one score text per score, each with its
 * "label" and "desc".
 */
public class AwarenessQuiz extends BasicQuiz {

    @SerializedName("result")
    private List<Map<String, String>> scores;

    /**
     * Never returns null: a missing list reads as the shared immutable empty list.
     */
    public List<Map<String, String>> getScores() {
        if (scores == null)
            scores = Collections.emptyList();
        return scores;
    }
}
