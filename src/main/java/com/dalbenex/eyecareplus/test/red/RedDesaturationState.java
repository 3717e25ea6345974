package com.dalbenex.eyecareplus.test.red;

/**
 * One red-desaturation run, shared by the circle and the answers screens. A pass for an eye ends
 * on two "none of the above" answers, one "red looks faded" answer or one other answer.
 */
public class RedDesaturationState {

    private static RedDesaturationState instance;

    public boolean testRunning;
    public boolean firstPass = true;
    public boolean firstAnswer = true;
    public int noneFirstCount;
    public int answer4FirstCount;
    public int otherFirstCount;
    public int noneSecondCount;
    public int answer4SecondCount;
    public int otherSecondCount;

    public static RedDesaturationState getInstance() {
        if (instance == null) {
            instance = new RedDesaturationState();
        }
        return instance;
    }

    public void reset() {
        instance = new RedDesaturationState();
    }

    /**
     * 1 when the first (left) eye saw the red faded, else 0.
     */
    public int getLeftStatus() {
        return answer4FirstCount > 0 ? 1 : 0;
    }

    public int getRightStatus() {
        return answer4SecondCount > 0 ? 1 : 0;
    }
}
