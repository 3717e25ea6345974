package com.dalbenex.eyecareplus.test.glasseschecker;

import java.util.ArrayList;

/**
 * One duochrome run, shared by the plate and the answers screens. While closeEyeDialogPending is
 * true the answers count for the first (left) eye.
 */
public class DuochromeState {

    private static DuochromeState instance;

    public ArrayList<QuestionDuochrome> questions = new ArrayList<>();
    public int questionIndex;
    public boolean inProgress;
    public boolean closeEyeDialogPending = true;
    public int firstNoneCount;
    public int secondNoneCount;
    public boolean blurryAnswerFirst;
    public boolean blurryAnswerSecond;
    public boolean clearAnswerFirst;
    public boolean clearAnswerSecond;

    public static DuochromeState getInstance() {
        if (instance == null) {
            instance = new DuochromeState();
        }
        return instance;
    }

    /**
     * Starts a new run; the plates loaded stay.
     */
    public void reset() {
        ArrayList<QuestionDuochrome> loaded = questions;
        instance = new DuochromeState();
        instance.questions = loaded;
    }

    /**
     * Green (or yellow) seen clearer, or red blurrier: the eye focuses behind the retina.
     */
    public boolean isLeftShortWrong() { return clearAnswerFirst; }

    /**
     * Red seen clearer, or green blurrier: the eye focuses in front of the retina.
     */
    public boolean isLeftLongWrong() { return blurryAnswerFirst; }

    public boolean isRightShortWrong() { return clearAnswerSecond; }

    public boolean isRightLongWrong() { return blurryAnswerSecond; }
}
