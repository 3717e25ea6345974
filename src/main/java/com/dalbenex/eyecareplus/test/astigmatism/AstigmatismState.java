package com.dalbenex.eyecareplus.test.astigmatism;

import java.util.ArrayList;

/**
 * One astigmatism run, shared by the chart and the answers screens: four charts, the first two
 * for the left eye and the last two, after the close-eye dialog, for the right eye. While
 * pendingDialog is true the answers count for the left eye.
 */
public class AstigmatismState {

    private static AstigmatismState instance;

    public ArrayList<Integer> shapeSequence;
    public int sequenceIndex;
    public boolean answersOpen;
    public boolean pendingDialog = true;
    public int noneOfAboveCount;
    public int noneOfAboveDialogCount;
    public boolean blurryAnswered;
    public boolean blurryDialogAnswered;

    public static AstigmatismState getInstance() {
        if (instance == null) {
            instance = new AstigmatismState();
        }
        return instance;
    }

    public void reset() {
        instance = new AstigmatismState();
    }

    public boolean isLeftNegative() {
        return blurryDialogAnswered;
    }

    public boolean isRightNegative() {
        return blurryAnswered;
    }
}
