/*
 * A lazily created singleton that holds one colour-blindness run: the plates, the current plate
 * index, the count of correct answers and whether the answers screen is showing.
 */
package com.dalbenex.eyecareplus.test.colorblindness;

import java.util.ArrayList;

/**
 * One colour-blindness run, shared by the plate and the answers screens.
 */
public class ColorBlindnessState {

    private static ColorBlindnessState instance;

    public ArrayList<PlateQuestion> questions = new ArrayList<>();
    public int questionIndex;
    public int correctCount;
    public boolean inAnswersScreen;

    public static ColorBlindnessState getInstance() {
        if (instance == null) {
            instance = new ColorBlindnessState();
        }
        return instance;
    }

    /**
     * Replaces the singleton instead of clearing its fields, so a reference held from before keeps
     * its old values; callers fetch getInstance() again afterwards.
     */
    public void reset() {
        instance = new ColorBlindnessState();
    }

    public int getCorrectCount() {
        return correctCount;
    }
}
