package com.dalbenex.eyecareplus.trainings.opengl;

/**
 * Makes the training's row of patterns, one a second: the squares grow and shrink again every
 * 8 patterns. The pattern then runs.
 */
public class FocusPatternHelper {

    public FocusPatternHelper(PatternFocusTraining activity) {
        activity.patterns = new PatternCell[activity.patternSize];
        for (int i = 0; i < activity.patternSize; i++) {
            activity.patterns[i] = new PatternCell((float) (1.5 + Math.sin(2 * Math.PI * i / 8)));
        }
        activity.running = true;
    }
}
