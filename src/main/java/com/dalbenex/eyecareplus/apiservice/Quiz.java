/*
 * Extends BasicQuiz with its scores, read by Gson from the JSON field result as a list of
 * integer-keyed maps.
 */
package com.dalbenex.eyecareplus.apiservice;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Quiz extends BasicQuiz {

    @SerializedName("result")
    private List<Map<Integer, String>> scores;

    public List<Map<Integer, String>> getScores() {

        // When result is absent the field is null; the shared immutable empty list replaces it, so
        // callers never get null but cannot add to it.
        if (scores == null)
            scores = Collections.emptyList();

        return scores;
    }

    public void setScores(List<Map<Integer, String>> scores) {
        this.scores = scores;
    }
}
